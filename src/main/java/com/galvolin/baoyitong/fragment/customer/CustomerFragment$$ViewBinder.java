/*
 * Binds the customer fragment's views and click handlers from a root view. bind looks up each
 * required view by id, stores three of them in the target's fields, and routes clicks on three
 * buttons to the target's single onClick through ButterKnife's debouncing listener. unbind clears
 * the three fields again.
 */
package com.galvolin.baoyitong.fragment.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvolin.baoyitong.R;
import com.yyydjk.library.DropDownMenu;

public class CustomerFragment$$ViewBinder<T extends CustomerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the view tree, so a
    // layout without one of these ids fails here.
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
    target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
    view = finder.findRequiredView(source, R.id.et_custome_seach, "field 'etCustomeSeach'");
    target.etCustomeSeach = finder.castView(view, R.id.et_custome_seach, "field 'etCustomeSeach'");
    // All three buttons share target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_add_custome, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_customer_service, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_customer_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners stay on the views. CustomerFragment reads
    // tvTitleBarTitle being null to tell that its view is gone.
    target.tvTitleBarTitle = null;
    target.mDropDownMenu = null;
    target.etCustomeSeach = null;
  }
}
