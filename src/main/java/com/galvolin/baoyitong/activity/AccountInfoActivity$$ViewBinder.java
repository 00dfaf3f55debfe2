/*
 * Wires AccountInfoActivity to its inflated layout. bind looks up three views and stores them in
 * the activity's fields. It then attaches click listeners to five more views, and every one of
 * them forwards to the activity's single onClick(View), which tells them apart by id. unbind
 * clears only the three view fields. bind has to run before the activity touches those fields,
 * which is why onCreate calls ButterKnife.bind right after setContentView.
 */
package com.galvolin.baoyitong.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.view.CircleImageView;

public class AccountInfoActivity$$ViewBinder<T extends AccountInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails with the quoted description if the id is absent from the layout,
        // and castView converts the found view to the field's declared type.
        view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
        target.tvTitleBarTitle =  finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
        view = finder.findRequiredView(source, R.id.iv_account_head, "field 'ivAccountHead'");
        target.ivAccountHead =  finder.castView(view, R.id.iv_account_head, "field 'ivAccountHead'");
        view = finder.findRequiredView(source, R.id.tv_account_name, "field 'tvAccountName'");
        target.tvAccountName = finder.castView(view, R.id.tv_account_name, "field 'tvAccountName'");

        // Each listener is a DebouncingOnClickListener, so taps that arrive in quick succession
        // are collapsed into one. Passing v through lets the activity's switch pick the action.
        view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_account_head, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_account_name, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_account_exit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title_bar_right, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The listeners set in bind stay on their views; only the references held by the activity
        // are released here.
        target.tvTitleBarTitle = null;
        target.ivAccountHead = null;
        target.tvAccountName = null;
    }
}
