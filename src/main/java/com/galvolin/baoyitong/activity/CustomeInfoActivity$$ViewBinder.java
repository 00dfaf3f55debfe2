/*
 * Connects CustomeInfoActivity to its inflated layout through ButterKnife. bind looks up each
 * required view by id in source and casts it into the matching field of the target. It also
 * attaches debouncing click listeners to six views, and every one of them forwards to the target's
 * single onClick. unbind clears the view fields afterwards. The activity calls ButterKnife.bind in
 * onCreate and ButterKnife.unbind in onDestroy, so the fields hold views only between those two
 * calls.
 */
package com.galvolin.baoyitong.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvolin.baoyitong.R;

public class CustomeInfoActivity$$ViewBinder<T extends com.galvolin.baoyitong.activity.CustomeInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from source, so a layout without any of these
    // views fails at bind time rather than leaving a null field for later. The quoted text names
    // the member in that error.
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.tv_custome_name, "field 'tvCustomeName'");
    target.tvCustomeName = finder.castView(view, R.id.tv_custome_name, "field 'tvCustomeName'");
    view = finder.findRequiredView(source, R.id.tv_custome_node, "field 'tvCustomeNode'");
    target.tvCustomeNode = finder.castView(view, R.id.tv_custome_node, "field 'tvCustomeNode'");
    view = finder.findRequiredView(source, R.id.lv_custome_cars, "field 'lvCustomeCars'");
    target.lvCustomeCars = finder.castView(view, R.id.lv_custome_cars, "field 'lvCustomeCars'");
    view = finder.findRequiredView(source, R.id.iv_custome_vip, "field 'ivCustomeVip'");
    target.ivCustomeVip = finder.castView(view, R.id.iv_custome_vip, "field 'ivCustomeVip'");
    // The six click targets share one handler, and onClick tells them apart by view id.
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not start two screens or two requests.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_customer_add_car, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_customer_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_customer_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_customer_set_vip, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_customer_info, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five view fields are nulled here; the click listeners set in bind stay on their
    // views.
    target.tvTitleBarTitle = null;
    target.tvCustomeName = null;
    target.tvCustomeNode = null;
    target.lvCustomeCars = null;
    target.ivCustomeVip = null;
  }
}
