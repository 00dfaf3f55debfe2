/*
 * Connects Paymen2DimensionalActivity to its layout. bind looks up each view by id in source and
 * assigns the title, QR image and title-bar right text fields on the target. It routes clicks from
 * the right text, the back icon, the share button and the save button to target.onClick(View).
 * unbind clears the three fields again.
 */
package com.galvolin.baoyitong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvolin.baoyitong.R;

public class Paymen2DimensionalActivity$$ViewBinder<T extends Paymen2DimensionalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from source; the text passed with it only names
   * the field or method in that failure's message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.iv_pay_2_dimension, "field 'ivPay2Dimension'");
    target.ivPay2Dimension = finder.castView(view, R.id.iv_pay_2_dimension, "field 'ivPay2Dimension'");
    view = finder.findRequiredView(source, R.id.tv_title_bar_right, "field 'tvTitleBarRight' and method 'onClick'");
    target.tvTitleBarRight = finder.castView(view, R.id.tv_title_bar_right, "field 'tvTitleBarRight'");
    // DebouncingOnClickListener lets one click through and drops further clicks until the main
    // thread runs again, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share_2dimension, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save_2dimension, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.ivPay2Dimension = null;
    target.tvTitleBarRight = null;
  }
}
