/*
 * Connects a MyOrderActivity to its layout by resource id: three views go into its fields, and two
 * title-bar views send taps to its onClick(View). Every lookup is required, so a layout lacking
 * any of these ids fails at bind time, and the quoted field or method name appears in the error.
 */
package com.galvolin.baoyitong.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvolin.baoyitong.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.nts_order_manager_title, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.nts_order_manager_title, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.nsvp_order_manager, "field 'nsvpOrderManager'");
    target.nsvpOrderManager = finder.castView(view, R.id.nsvp_order_manager, "field 'nsvpOrderManager'");
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    // Both clickable views call the same onClick(View), which tells them apart by view id; the
    // debouncing listener drops repeat taps that arrive before the current click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_bar_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.titleBar = null;
    target.nsvpOrderManager = null;
  }
}
