/*
 * Binds the order confirmation screen's views for ButterKnife. bind looks up thirteen required
 * views by id and casts each into the activity field of the same quoted name. It then attaches a
 * debounced listener to six clickable views, all of which call the activity's single onClick(View)
 * with the clicked view so the activity can switch on its id. unbind nulls the thirteen fields in
 * the same order; the listeners stay on their views.
 */
package com.galvolin.baoyitong.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvolin.baoyitong.R;

/**
 * T is the confirmation activity or a subclass, so every field written here must exist on it with
 * a matching view type.
 */
public class ConfirmOrderActivity$$ViewBinder<T extends com.galvolin.baoyitong.activity.ConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup fails with an error quoting the field or method when its id is
        // missing from the layout, so a layout change that drops one of these ids breaks the whole
        // screen at bind time.
        view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
        target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
        view = finder.findRequiredView(source, R.id.et_confirm_receive_name, "field 'etConfirmReceiveName'");
        target.etConfirmReceiveName = finder.castView(view, R.id.et_confirm_receive_name, "field 'etConfirmReceiveName'");
        view = finder.findRequiredView(source, R.id.et_confirm_receive_phone, "field 'etConfirmReceivePhone'");
        target.etConfirmReceivePhone = finder.castView(view, R.id.et_confirm_receive_phone, "field 'etConfirmReceivePhone'");
        view = finder.findRequiredView(source, R.id.tv_confirm_receive_addr, "field 'tvConfirmReceiveAddr'");
        target.tvConfirmReceiveAddr = finder.castView(view, R.id.tv_confirm_receive_addr, "field 'tvConfirmReceiveAddr'");
        view = finder.findRequiredView(source, R.id.tv_confirm_insurance_name, "field 'tvConfirmInsuranceName'");
        target.tvConfirmInsuranceName = finder.castView(view, R.id.tv_confirm_insurance_name, "field 'tvConfirmInsuranceName'");
        view = finder.findRequiredView(source, R.id.tv_confirm_insurance_price, "field 'tvConfirmInsurancePrice'");
        target.tvConfirmInsurancePrice = finder.castView(view, R.id.tv_confirm_insurance_price, "field 'tvConfirmInsurancePrice'");
        view = finder.findRequiredView(source, R.id.tv_order_confirm_pay_mode, "field 'tvOrderConfirmPayMode'");
        target.tvOrderConfirmPayMode = finder.castView(view, R.id.tv_order_confirm_pay_mode, "field 'tvOrderConfirmPayMode'");
        view = finder.findRequiredView(source, R.id.ll_bottom_btn, "field 'llBottomBtn'");
        target.llBottomBtn = finder.castView(view, R.id.ll_bottom_btn, "field 'llBottomBtn'");
        // The next four views form the delivery section the activity toggles: llConfirmKuaiDi and
        // rlConfirmNetAddr are shown one at a time, and the last two texts hold the name and
        // address set when rlConfirmNetAddr is shown.
        view = finder.findRequiredView(source, R.id.tv_confirm_order_deliverMode, "field 'tvConfirmOrderDeliverMode'");
        target.tvConfirmOrderDeliverMode = finder.castView(view, R.id.tv_confirm_order_deliverMode, "field 'tvConfirmOrderDeliverMode'");
        view = finder.findRequiredView(source, R.id.ll_confirm_kuai_di, "field 'llConfirmKuaiDi'");
        target.llConfirmKuaiDi = finder.castView(view, R.id.ll_confirm_kuai_di, "field 'llConfirmKuaiDi'");
        view = finder.findRequiredView(source, R.id.rl_comfirm_net_addr, "field 'rlConfirmNetAddr'");
        target.rlConfirmNetAddr = finder.castView(view, R.id.rl_comfirm_net_addr, "field 'rlConfirmNetAddr'");
        view = finder.findRequiredView(source, R.id.tv_confirm_net_name, "field 'tvConfirmNetName'");
        target.tvConfirmNetName = finder.castView(view, R.id.tv_confirm_net_name, "field 'tvConfirmNetName'");
        view = finder.findRequiredView(source, R.id.tv_confirm_net_addr, "field 'tvConfirmNetAddr'");
        target.tvConfirmNetAddr = finder.castView(view, R.id.tv_confirm_net_addr, "field 'tvConfirmNetAddr'");
        // The back icon and the five buttons below share one listener shape; each calls
        // target.onClick with the clicked view p0, and the debouncing base class drops rapid
        // repeat clicks.
        view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Pay-mode button; the activity starts its picker with request code 3.
        view = finder.findRequiredView(source, R.id.btn_order_confirm_pay_mode, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Delivery-mode button; the activity starts the same picker with request code 4.
        view = finder.findRequiredView(source, R.id.btn_order_confirm_get_mode, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Address button; the activity opens the address input with request code 1.
        view = finder.findRequiredView(source, R.id.btn_order_confirm_receive_addr, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Cancel button; like the back icon, it just finishes the activity.
        view = finder.findRequiredView(source, R.id.btn_order_cancel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Confirm button; the activity validates the form and posts the order.
        view = finder.findRequiredView(source, R.id.btn_order_confirm, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears only the thirteen fields; the six click listeners set in bind are not removed.
        target.tvTitleBarTitle = null;
        target.etConfirmReceiveName = null;
        target.etConfirmReceivePhone = null;
        target.tvConfirmReceiveAddr = null;
        target.tvConfirmInsuranceName = null;
        target.tvConfirmInsurancePrice = null;
        target.tvOrderConfirmPayMode = null;
        target.llBottomBtn = null;
        target.tvConfirmOrderDeliverMode = null;
        target.llConfirmKuaiDi = null;
        target.rlConfirmNetAddr = null;
        target.tvConfirmNetName = null;
        target.tvConfirmNetAddr = null;
    }
}
