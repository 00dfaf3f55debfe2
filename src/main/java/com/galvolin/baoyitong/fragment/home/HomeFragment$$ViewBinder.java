/*
 * Connects the fragment's annotated view fields and its click handler to the inflated layout. bind
 * looks up each id in the source view and casts it into the matching field, and for five clickable
 * ids it installs a debouncing listener that forwards to target.onClick. unbind later nulls the
 * ten fields so the fragment drops its view references, while the listeners stay on the views.
 * bind must run before the fragment touches any field, and the fragment's async callbacks test
 * bannerHome for null to tell that unbind has run.
 */
package com.galvolin.baoyitong.fragment.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvolin.baoyitong.R;
import com.youth.banner.Banner;

public class HomeFragment$$ViewBinder<T extends HomeFragment>  implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for each lookup. findRequiredView throws when an id is absent and
    // puts the quoted description in its message, so a layout missing any of these ids cannot
    // bind.
    View view;
    view = finder.findRequiredView(source, R.id.banner_home, "field 'bannerHome'");
    target.bannerHome = finder.castView(view, R.id.banner_home, "field 'bannerHome'");
    view = finder.findRequiredView(source, R.id.et_home_name, "field 'etHomeName'");
    target.etHomeName = finder.castView(view, R.id.et_home_name, "field 'etHomeName'");
    view = finder.findRequiredView(source, R.id.tv_home_city, "field 'tvHomeCity'");
    target.tvHomeCity = finder.castView(view, R.id.tv_home_city, "field 'tvHomeCity'");
    view = finder.findRequiredView(source, R.id.tv_home_car_plate_head, "field 'tvHomeCarPlateHead'");
    target.tvHomeCarPlateHead = finder.castView(view, R.id.tv_home_car_plate_head, "field 'tvHomeCarPlateHead'");
    // This id is both a field and a click target, so the description names both. The field is cast
    // first, and the listener is then set on the same looked-up view.
    view = finder.findRequiredView(source, R.id.ll_home_select_car_head, "field 'llHomeSelectCarHead' and method 'onClick'");
    target.llHomeSelectCarHead = finder.castView(view, R.id.ll_home_select_car_head, "field 'llHomeSelectCarHead'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap opens only one
    // screen. doClick hands the clicked view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_home_car_plate, "field 'etHomeCarPlate'");
    target.etHomeCarPlate = finder.castView(view, R.id.et_home_car_plate, "field 'etHomeCarPlate'");
    view = finder.findRequiredView(source, R.id.sw_home_has_car_plate, "field 'swHomeHasCarPlate'");
    target.swHomeHasCarPlate = finder.castView(view, R.id.sw_home_has_car_plate, "field 'swHomeHasCarPlate'");
    view = finder.findRequiredView(source, R.id.btn_home_select_city, "field 'btnHomeSelectCity' and method 'onClick'");
    target.btnHomeSelectCity = finder.castView(view, R.id.btn_home_select_city, "field 'btnHomeSelectCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home_has_car_plate, "field 'tvHomeHasCarPlate'");
    target.tvHomeHasCarPlate = finder.castView(view, R.id.tv_home_has_car_plate, "field 'tvHomeHasCarPlate'");
    view = finder.findRequiredView(source, R.id.btn_home_see, "field 'btnHomeSee' and method 'onClick'");
    target.btnHomeSee = finder.castView(view, R.id.btn_home_see, "field 'btnHomeSee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_home_check_price and btn_yidian have no field in the fragment. They are looked up only
    // to attach a listener, and for the same reason they do not appear in unbind.
    view = finder.findRequiredView(source, R.id.btn_home_check_price, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_yidian, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the fields assigned in bind. The fragment calls this from onDestroyView, so a
   * fragment kept after its view is gone holds no stale views.
   */
  @Override
  public void unbind(T target) {
    target.bannerHome = null;
    target.etHomeName = null;
    target.tvHomeCity = null;
    target.tvHomeCarPlateHead = null;
    target.llHomeSelectCarHead = null;
    target.etHomeCarPlate = null;
    target.swHomeHasCarPlate = null;
    target.btnHomeSelectCity = null;
    target.tvHomeHasCarPlate = null;
    target.btnHomeSee = null;
  }
}
