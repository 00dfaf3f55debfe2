/*
 * Connects the register screen's views to a RegisterActivity instance and later detaches them.
 * bind finds each view by resource id in source through the finder, casts it into the matching
 * field, and puts a debouncing click listener on seven ids, each of which forwards to
 * target.onClick, where the activity switches on the view id. unbind nulls only the view fields.
 * The four click-only views have no field, so their listeners stay attached. bind needs the layout
 * to be inflated already, because every lookup is required.
 */
package com.galvolin.baoyitong.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvolin.baoyitong.R;

public class RegisterActivity$$ViewBinder<T extends com.galvolin.baoyitong.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted description names
    // the field or method that needed it.
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    // castView converts the view to the declared field type, here TextView, and uses the same
    // description if the types do not match.
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.et_register_name, "field 'etRegisterName'");
    target.etRegisterName = finder.castView(view, R.id.et_register_name, "field 'etRegisterName'");
    view = finder.findRequiredView(source, R.id.et_register_phone, "field 'etRegisterPhone'");
    target.etRegisterPhone = finder.castView(view, R.id.et_register_phone, "field 'etRegisterPhone'");
    view = finder.findRequiredView(source, R.id.tv_register_code, "field 'tvRegisterCode' and method 'onClick'");
    target.tvRegisterCode = finder.castView(view, R.id.tv_register_code, "field 'tvRegisterCode'");
    // The debouncing listener collapses rapid repeated taps, so a double tap does not call onClick
    // twice before the first call is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All seven listeners call the same onClick, which tells the views apart only by p0's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_register_code, "field 'etRegisterCode'");
    target.etRegisterCode = finder.castView(view, R.id.et_register_code, "field 'etRegisterCode'");
    view = finder.findRequiredView(source, R.id.et_register_pwd, "field 'etRegisterPwd'");
    target.etRegisterPwd = finder.castView(view, R.id.et_register_pwd, "field 'etRegisterPwd'");
    view = finder.findRequiredView(source, R.id.et_register_again_pwd, "field 'etRegisterAgainPwd'");
    target.etRegisterAgainPwd = finder.castView(view, R.id.et_register_again_pwd, "field 'etRegisterAgainPwd'");
    view = finder.findRequiredView(source, R.id.tv_register_addr, "field 'tvRegisterAddr'");
    target.tvRegisterAddr = finder.castView(view, R.id.tv_register_addr, "field 'tvRegisterAddr'");
    view = finder.findRequiredView(source, R.id.tv_register_id_card, "field 'tvRegisterIdCard'");
    target.tvRegisterIdCard = finder.castView(view, R.id.tv_register_id_card, "field 'tvRegisterIdCard'");
    // This id fills a field and gets a click handler, so its description names both.
    view = finder.findRequiredView(source, R.id.btn_register_id_card, "field 'btnRegisterIdCard' and method 'onClick'");
    target.btnRegisterIdCard = finder.castView(view, R.id.btn_register_id_card, "field 'btnRegisterIdCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_bank_card, "field 'tvRegisterBankCard'");
    target.tvRegisterBankCard = finder.castView(view, R.id.tv_register_bank_card, "field 'tvRegisterBankCard'");
    view = finder.findRequiredView(source, R.id.btn_register_bank_card, "field 'btnRegisterBankCard' and method 'onClick'");
    target.btnRegisterBankCard = finder.castView(view, R.id.btn_register_bank_card, "field 'btnRegisterBankCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sw_register_agree, "field 'swRegisterAgree'");
    target.swRegisterAgree = finder.castView(view, R.id.sw_register_agree, "field 'swRegisterAgree'");
    // The back arrow gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register_addr, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind nulls only the fields that bind set. The click listeners remain on their views.
   */
  @Override public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.etRegisterName = null;
    target.etRegisterPhone = null;
    target.tvRegisterCode = null;
    target.etRegisterCode = null;
    target.etRegisterPwd = null;
    target.etRegisterAgainPwd = null;
    target.tvRegisterAddr = null;
    target.tvRegisterIdCard = null;
    target.btnRegisterIdCard = null;
    target.tvRegisterBankCard = null;
    target.btnRegisterBankCard = null;
    target.swRegisterAgree = null;
  }
}
