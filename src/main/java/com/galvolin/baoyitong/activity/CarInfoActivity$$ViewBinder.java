/*
 * Binds CarInfoActivity's views: each required view is looked up in the source through the finder,
 * cast and stored in the matching activity field, and six clickable views are wired to the
 * activity's single onClick. bind must run after the activity's layout is inflated, because every
 * lookup searches that layout and fails if an id is missing. unbind undoes only the field
 * assignments.
 */
package com.galvolin.baoyitong.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvolin.baoyitong.R;

public class CarInfoActivity$$ViewBinder<T extends com.galvolin.baoyitong.activity.CarInfoActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup passes the id together with a description string, which the finder puts into its
   * error when the view is absent or has the wrong type. The source here is the activity whose
   * layout is searched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookup and cast are separate steps, so a missing view and a view of the wrong class fail
    // with different errors that both name the field.
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.tv_car_info_addr, "field 'tvCarInfoAddr'");
    target.tvCarInfoAddr = finder.castView(view, R.id.tv_car_info_addr, "field 'tvCarInfoAddr'");
    view = finder.findRequiredView(source, R.id.et_home_car_plate, "field 'etHomeCarPlate'");
    target.etHomeCarPlate = finder.castView(view, R.id.et_home_car_plate, "field 'etHomeCarPlate'");
    view = finder.findRequiredView(source, R.id.sw_home_has_car_plate, "field 'swHomeHasCarPlate'");
    target.swHomeHasCarPlate = finder.castView(view, R.id.sw_home_has_car_plate, "field 'swHomeHasCarPlate'");
    view = finder.findRequiredView(source, R.id.iv_info_driving_license_face, "field 'ivInfoDrivingLicenseFace'");
    target.ivInfoDrivingLicenseFace = finder.castView(view, R.id.iv_info_driving_license_face, "field 'ivInfoDrivingLicenseFace'");
    view = finder.findRequiredView(source, R.id.iv_info_driving_license_back, "field 'ivInfoDrivingLicenseBack'");
    target.ivInfoDrivingLicenseBack = finder.castView(view, R.id.iv_info_driving_license_back, "field 'ivInfoDrivingLicenseBack'");
    view = finder.findRequiredView(source, R.id.tv_home_car_plate_head, "field 'tvHomeCarPlateHead'");
    target.tvHomeCarPlateHead = finder.castView(view, R.id.tv_home_car_plate_head, "field 'tvHomeCarPlateHead'");
    // This view gets both a field and a click listener, so its description names the field and the
    // method.
    view = finder.findRequiredView(source, R.id.ll_home_select_car_head, "field 'llHomeSelectCarHead' and method 'onClick'");
    target.llHomeSelectCarHead = finder.castView(view, R.id.ll_home_select_car_head, "field 'llHomeSelectCarHead'");
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handed off on the main thread. A quick double tap therefore does not open two pickers
    // or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining five views only get listeners and no field. Every listener calls the same
    // onClick, which tells the views apart by their ids.
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_bar_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_car_info, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_driving_license_face, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_driving_license_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the eight view fields are set to null here. The click listeners attached in bind are not
   * removed.
   */
  @Override public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.tvCarInfoAddr = null;
    target.etHomeCarPlate = null;
    target.swHomeHasCarPlate = null;
    target.ivInfoDrivingLicenseFace = null;
    target.ivInfoDrivingLicenseBack = null;
    target.tvHomeCarPlateHead = null;
    target.llHomeSelectCarHead = null;
  }
}
