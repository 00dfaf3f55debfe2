/*
 * Finds each view of the first reset screen by resource id, casts it and stores it in the
 * activity's field. Clicks on the code button, the next-step button and the back arrow all go to
 * the activity's one onClick method through debouncing listeners. bind needs the layout already
 * set so the ids resolve, and a missing id fails here rather than later. unbind nulls the five
 * stored fields but leaves the listeners attached.
 */
package com.galvolin.baoyitong.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvolin.baoyitong.R;

public class ForgetPwdStep1Activity$$ViewBinder<T extends ForgetPwdStep1Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.et_step1_phone, "field 'etStep1Phone'");
    target.etStep1Phone = finder.castView(view, R.id.et_step1_phone, "field 'etStep1Phone'");
    // One lookup serves both the field and the click listener, so the description names both for
    // the failure message.
    view = finder.findRequiredView(source, R.id.btn_step1_code, "field 'btnStep1Code' and method 'onClick'");
    target.btnStep1Code = finder.castView(view, R.id.btn_step1_code, "field 'btnStep1Code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_step1_code, "field 'etStep1Code'");
    target.etStep1Code = finder.castView(view, R.id.et_step1_code, "field 'etStep1Code'");
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
    target.btnNextStep = finder.castView(view, R.id.btn_next_step, "field 'btnNextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back arrow is only wired for clicks and never stored, which is why unbind has no field
    // for it.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.etStep1Phone = null;
    target.btnStep1Code = null;
    target.etStep1Code = null;
    target.btnNextStep = null;
  }
}
