/*
 * An option picker that drops the base class header view, which holds its buttons.
 */
package com.galvolin.baoyitong.view;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;

import cn.qqtheme.framework.picker.OptionPicker;

/**
 * 功能描述:重写cn.qqtheme.framework.picker.OptionPicker 去掉按钮
 */

public class CustomHeaderAndFooterPicker extends OptionPicker {
    public CustomHeaderAndFooterPicker(Activity activity, String[] options) {
        super(activity, options);
    }

    @Nullable
    @Override
    protected View makeHeaderView() {
        return null;
    }


}
