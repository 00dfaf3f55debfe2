/*
 * Binds the second reset screen. The title and both password fields are looked up by id, cast and
 * stored on the activity. The back arrow and the confirm button only get debouncing listeners that
 * call the activity's onClick. A missing id fails at bind time. unbind clears the three stored
 * fields, and the two click-only views keep their listeners.
 */
package com.galvolin.baoyitong.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvolin.baoyitong.R;

public class ForgetPwdStep2Activity$$ViewBinder<T extends ForgetPwdStep2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.et_step2_pwd, "field 'etStep2Pwd'");
    target.etStep2Pwd = finder.castView(view, R.id.et_step2_pwd, "field 'etStep2Pwd'");
    view = finder.findRequiredView(source, R.id.et_step2_confim_pwd, "field 'etStep2ConfimPwd'");
    target.etStep2ConfimPwd = finder.castView(view, R.id.et_step2_confim_pwd, "field 'etStep2ConfimPwd'");
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button has no field, so the activity can reach it only through the view passed
    // to onClick.
    view = finder.findRequiredView(source, R.id.btn_next_confirm, "method 'onClick'");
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
    target.etStep2Pwd = null;
    target.etStep2ConfimPwd = null;
  }
}
