/*
 * Binds the record screen's views for ButterKnife: bind looks up three required views by id, casts
 * each into the matching activity field, and gives the back icon a debounced listener that calls
 * the activity's no-argument onClick; unbind clears the three fields again.
 */
package com.galvolin.baoyitong.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvolin.baoyitong.R;

public class CheckPriceRecordActivity$$ViewBinder<T extends com.galvolin.baoyitong.activity.CheckPriceRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup fails with an error naming the quoted field when the id is absent from
        // the layout.
        view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
        target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
        view = finder.findRequiredView(source, R.id.tv_check_price_rc_total, "field 'tvCheckPriceRcTotal'");
        target.tvCheckPriceRcTotal = finder.castView(view, R.id.tv_check_price_rc_total, "field 'tvCheckPriceRcTotal'");
        view = finder.findRequiredView(source, R.id.lv_check_price_record, "field 'lvCheckPriceRecord'");
        target.lvCheckPriceRecord = finder.castView(view, R.id.lv_check_price_record, "field 'lvCheckPriceRecord'");
        view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the back icon keeps its listener.
        target.tvTitleBarTitle = null;
        target.tvCheckPriceRcTotal = null;
        target.lvCheckPriceRecord = null;
    }
}
