/*
 * Generated binder that fills SelectCityActivity's title and city-list fields from the layout,
 * sends back-button clicks to onClick, and clears both fields on unbind.
 */
package com.galvolin.baoyitong.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvolin.baoyitong.R;

public class SelectCityActivity$$ViewBinder<T extends com.galvolin.baoyitong.activity.SelectCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws with the quoted description if the id is not found, so a layout without these views
    // fails when bind runs.
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.lv_select_city, "field 'lvSelectCity'");
    target.lvSelectCity = finder.castView(view, R.id.lv_select_city, "field 'lvSelectCity'");
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    // DebouncingOnClickListener turns rapid repeated taps into a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.lvSelectCity = null;
  }
}
