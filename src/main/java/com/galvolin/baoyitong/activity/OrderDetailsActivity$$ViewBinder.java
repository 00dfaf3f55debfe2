/*
 * Connects an OrderDetailsActivity to its layout by resource id: the title and five order detail
 * text views go into its fields, and the back button and the details button send taps to its
 * onClick(View). Every lookup is required, so a missing id throws during bind, and the quoted
 * field or method name in the error shows which binding failed.
 */
package com.galvolin.baoyitong.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvolin.baoyitong.R;

public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    // castView casts the found view to the field's declared type, TextView here, so a view of
    // another type at this id fails here.
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.tv_order_details_company, "field 'tvOrderDetailsCompany'");
    target.tvOrderDetailsCompany = finder.castView(view, R.id.tv_order_details_company, "field 'tvOrderDetailsCompany'");
    view = finder.findRequiredView(source, R.id.tv_order_details_car_plate, "field 'tvOrderDetailsCarPlate'");
    target.tvOrderDetailsCarPlate = finder.castView(view, R.id.tv_order_details_car_plate, "field 'tvOrderDetailsCarPlate'");
    view = finder.findRequiredView(source, R.id.tv_order_details_city, "field 'tvOrderDetailsCity'");
    target.tvOrderDetailsCity = finder.castView(view, R.id.tv_order_details_city, "field 'tvOrderDetailsCity'");
    view = finder.findRequiredView(source, R.id.tv_order_details_price, "field 'tvOrderDetailsPrice'");
    target.tvOrderDetailsPrice = finder.castView(view, R.id.tv_order_details_price, "field 'tvOrderDetailsPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_details_time, "field 'tvOrderDetailsTime'");
    target.tvOrderDetailsTime = finder.castView(view, R.id.tv_order_details_time, "field 'tvOrderDetailsTime'");
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    // The debouncing listener ignores more taps until the current click has been handled, so a
    // quick double tap on back or on the details button does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_order_deatils, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the six text view fields are cleared; both click listeners remain on their views.
   */
  @Override public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.tvOrderDetailsCompany = null;
    target.tvOrderDetailsCarPlate = null;
    target.tvOrderDetailsCity = null;
    target.tvOrderDetailsPrice = null;
    target.tvOrderDetailsTime = null;
  }
}
