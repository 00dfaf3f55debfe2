/*
 * Connects AgreementActivity to its layout. bind stores the title TextView and the WebView in the
 * activity's fields and routes taps on the back arrow to the activity's no-argument onClick, while
 * unbind clears the two fields again. Lookups fail with the quoted description if an id is missing
 * from the inflated layout.
 */
package com.galvolin.baoyitong.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvolin.baoyitong.R;

public class AgreementActivity$$ViewBinder<T extends AgreementActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
        target.tvTitleBarTitle =  finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
        view = finder.findRequiredView(source, R.id.wv_agreement, "field 'wvAgreement'");
        target.wvAgreement =  finder.castView(view, R.id.wv_agreement, "field 'wvAgreement'");

        view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // No view is passed here because the target method takes no parameters.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvTitleBarTitle = null;
        target.wvAgreement = null;
    }
}
