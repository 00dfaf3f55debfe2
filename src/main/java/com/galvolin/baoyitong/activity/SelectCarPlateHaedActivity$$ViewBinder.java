/*
 * Generated ButterKnife binder for SelectCarPlateHaedActivity. bind fills the title, the city list
 * and the letter grid fields from the layout and sends back-button clicks to onClick; unbind nulls
 * the three fields again.
 */
package com.galvolin.baoyitong.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvolin.baoyitong.R;

public class SelectCarPlateHaedActivity$$ViewBinder<T extends com.galvolin.baoyitong.activity.SelectCarPlateHaedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, with the quoted description in its message,
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.lv_select_car_plate_city, "field 'lvSelectCarPlateCity'");
    target.lvSelectCarPlateCity = finder.castView(view, R.id.lv_select_car_plate_city, "field 'lvSelectCarPlateCity'");
    view = finder.findRequiredView(source, R.id.gv_select_car_plate, "field 'gvSelectCarPlate'");
    target.gvSelectCarPlate = finder.castView(view, R.id.gv_select_car_plate, "field 'gvSelectCarPlate'");
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    // Debounced, so rapid repeated taps on back lead to one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listener set in bind stays in place; only the fields are cleared.
    target.tvTitleBarTitle = null;
    target.lvSelectCarPlateCity = null;
    target.gvSelectCarPlate = null;
  }
}
