/*
 * Wires CustomerInfoDetailsActivity to its layout through ButterKnife. bind finds each required
 * view by id in source and casts it into the target's field. It also gives four views a debouncing
 * listener that calls the target's onClick. unbind nulls the five view fields.
 */
package com.galvolin.baoyitong.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvolin.baoyitong.R;

public class CustomerInfoDetailsActivity$$ViewBinder<T extends com.galvolin.baoyitong.activity.CustomerInfoDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, and a view of the wrong type makes castView
    // throw; either error names the field from the quoted text.
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.et_customer_name, "field 'etCustomerName'");
    target.etCustomerName = finder.castView(view, R.id.et_customer_name, "field 'etCustomerName'");
    view = finder.findRequiredView(source, R.id.et_customer_phone, "field 'etCustomerPhone'");
    target.etCustomerPhone = finder.castView(view, R.id.et_customer_phone, "field 'etCustomerPhone'");
    view = finder.findRequiredView(source, R.id.iv_info_id_card_face, "field 'ivInfoIdCardFace'");
    target.ivInfoIdCardFace = finder.castView(view, R.id.iv_info_id_card_face, "field 'ivInfoIdCardFace'");
    view = finder.findRequiredView(source, R.id.iv_info_id_card_back, "field 'ivInfoIdCardBack'");
    target.ivInfoIdCardBack = finder.castView(view, R.id.iv_info_id_card_back, "field 'ivInfoIdCardBack'");
    // Back, save and the two ID-card picker buttons share one handler, and the target switches on
    // view id. Debouncing drops a tap that follows another too quickly.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_bar_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_id_card_facade, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_id_card_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners stay on the views; only the fields are cleared.
    target.tvTitleBarTitle = null;
    target.etCustomerName = null;
    target.etCustomerPhone = null;
    target.ivInfoIdCardFace = null;
    target.ivInfoIdCardBack = null;
  }
}
