/*
 * Connects RelatedOrdersActivity's annotated fields and its back-button handler to the views of an
 * inflated layout, and clears those fields again on unbind. The activity calls ButterKnife.bind in
 * onCreate and ButterKnife.unbind in onDestroy, so the fields are non-null only between those two
 * calls.
 */
package com.galvolin.baoyitong.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvolin.baoyitong.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class RelatedOrdersActivity$$ViewBinder<T extends com.galvolin.baoyitong.activity.RelatedOrdersActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout, and the quoted text names the field
    // in that error, so a layout missing this view fails here.
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.lv_custome_cars, "field 'lvCustomeCars'");
    target.lvCustomeCars = finder.castView(view, R.id.lv_custome_cars, "field 'lvCustomeCars'");
    view = finder.findRequiredView(source, R.id.xrefreshview, "field 'xrefreshview'");
    target.xrefreshview = finder.castView(view, R.id.xrefreshview, "field 'xrefreshview'");
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    // The debouncing listener ignores clicks that follow right after one it has already handled,
    // so a quick double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the back button keeps its click listener.
    target.tvTitleBarTitle = null;
    target.lvCustomeCars = null;
    target.xrefreshview = null;
  }
}
