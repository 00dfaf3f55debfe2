/*
 * Connects a PayTypeActivity to its layout by resource id: the title text view and the list view
 * go into its fields, and back-button taps go to the no-argument onClick(), debounced against
 * rapid repeats. Either view missing from the layout fails at bind time, and unbind clears both
 * fields but leaves the listener attached.
 */
package com.galvolin.baoyitong.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvolin.baoyitong.R;

public class PayTypeActivity$$ViewBinder<T extends PayTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.lv_pay_types, "field 'lvPayTypes'");
    target.lvPayTypes = finder.castView(view, R.id.lv_pay_types, "field 'lvPayTypes'");
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.lvPayTypes = null;
  }
}
