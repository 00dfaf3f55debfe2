/*
 * Stand-in for com.zhy:autolayout (hongyangAndroid/AutoLayout), class utils.AutoUtils.
 * Scales a view's pixel sizes from the design width to the screen width. The design width is read,
 * as in the original, from the manifest meta-data "design_width"; without it nothing is scaled.
 */
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class AutoUtils {
    public static final String KEY_DESIGN_WIDTH = "design_width";

    // 已缩放过的view, 不重复缩放
    private static final Set<View> SIZED = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());
    private static final Set<View> AUTOED = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    private AutoUtils() {
    }

    /** 宽高、外边距、内边距、字号一起缩放 */
    public static void auto(View view) {
        autoSize(view);
        if (!AUTOED.add(view)) return;
        float f = factor(view.getContext());
        if (f == 1f) return;
        view.setPadding(scale(view.getPaddingLeft(), f), scale(view.getPaddingTop(), f),
                scale(view.getPaddingRight(), f), scale(view.getPaddingBottom(), f));
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.setMargins(scale(mlp.leftMargin, f), scale(mlp.topMargin, f),
                    scale(mlp.rightMargin, f), scale(mlp.bottomMargin, f));
            view.setLayoutParams(mlp);
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * f);
        }
    }

    /** 只缩放宽高(有LayoutParams且为具体像素值时) */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null || !SIZED.add(view)) return;
        float f = factor(view.getContext());
        if (f == 1f) return;
        if (lp.width > 0) lp.width = scale(lp.width, f);
        // In this stub, heights use the same width ratio as widths. The library scales heights by
        // screen height over its design_height meta-data.
        if (lp.height > 0) lp.height = scale(lp.height, f);
        view.setLayoutParams(lp);
    }

    private static int scale(int px, float f) {
        return px <= 0 ? px : Math.max(1, Math.round(px * f));
    }

    /** 屏幕宽度 / 设计稿宽度 */
    static float factor(Context context) {
        int designWidth = 0;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) designWidth = info.metaData.getInt(KEY_DESIGN_WIDTH, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (designWidth <= 0) return 1f;
        return context.getResources().getDisplayMetrics().widthPixels / (float) designWidth;
    }
}
