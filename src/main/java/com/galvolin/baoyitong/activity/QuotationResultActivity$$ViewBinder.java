/*
 * Connects QuotationResultActivity to its layout. bind assigns the title text, the result total
 * text and the results list on the target, and routes back-icon clicks to the no-argument
 * target.onClick(). unbind clears those three fields.
 */
package com.galvolin.baoyitong.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvolin.baoyitong.R;

public class QuotationResultActivity$$ViewBinder<T extends QuotationResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source; the text only names the field or
    // method in that failure's message.
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.tv_quotation_result_total, "field 'tvQuotationResultTotal'");
    target.tvQuotationResultTotal = finder.castView(view, R.id.tv_quotation_result_total, "field 'tvQuotationResultTotal'");
    view = finder.findRequiredView(source, R.id.lv_quotation_restult_infos, "field 'lvQuotationRestultInfos'");
    target.lvQuotationRestultInfos = finder.castView(view, R.id.lv_quotation_restult_infos, "field 'lvQuotationRestultInfos'");
    view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
    // Debouncing drops repeat clicks until the main thread runs again, so a double tap finishes
    // the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * The back icon's listener is left in place; only the fields are cleared.
   */
  @Override public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.tvQuotationResultTotal = null;
    target.lvQuotationRestultInfos = null;
  }
}
