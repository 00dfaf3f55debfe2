/*
 * Generated ButterKnife binder for SelectNetActivity: bind looks up the title TextView and the
 * ListView by id, stores them in the activity's fields, and wires the back icon to the activity's
 * onClick, while unbind clears the two fields.
 */
package com.galvolin.baoyitong.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvolin.baoyitong.R;

public class SelectNetActivity$$ViewBinder<T extends SelectNetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.lv_pay_types, "field 'lvPayTypes'");
    target.lvPayTypes = finder.castView(view, R.id.lv_pay_types, "field 'lvPayTypes'");
    // The back icon is not stored in a field, only given a debounced listener, so unbind leaves
    // that listener in place.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.lvPayTypes = null;
  }
}
