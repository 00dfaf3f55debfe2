/*
 * Binds the two views of an order-list row into OrderListAdapter.Holder for ButterKnife. bind
 * looks up each required view by id in the source and casts it into the matching holder field, and
 * unbind clears those same fields.
 */
package com.galvolin.baoyitong.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.view.ChildListView;

public class OrderListAdapter$Holder$$ViewBinder<T extends OrderListAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_order_list, "field 'itemOrderList'");
    target.itemOrderList = finder.castView(view, R.id.item_order_list, "field 'itemOrderList'");
    view = finder.findRequiredView(source, R.id.tv_item_custome_name, "field 'tvItemCustomeName'");
    target.tvItemCustomeName = finder.castView(view, R.id.tv_item_custome_name, "field 'tvItemCustomeName'");
  }

  @Override public void unbind(T target) {
    // Clears the references set in bind so the holder stops keeping the row's views.
    target.itemOrderList = null;
    target.tvItemCustomeName = null;
  }
}
