/*
 * Stand-in for com.github.devlight.navigationtabstrip (package com.gigamole.navigationtabstrip),
 * class NavigationTabStrip: a row of titles with a strip under (or over) the selected one. Bound to
 * a ViewPager: a tap on a title moves the pager, the pager's scrolling moves the strip.
 */
package com.gigamole.navigationtabstrip;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Titles are child TextViews laid out by this LinearLayout, and only the strip is drawn in onDraw,
 * whereas the library's NavigationTabStrip extends View and draws the titles itself on the canvas.
 */
public class NavigationTabStrip extends LinearLayout {
    public enum StripType {LINE, POINT}

    public enum StripGravity {BOTTOM, TOP}

    private static final int ACTIVE_COLOR = 0xFF333333;
    private static final int INACTIVE_COLOR = 0xFF999999;

    private final Paint stripPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF stripBounds = new RectF();
    private StripType stripType = StripType.LINE;
    private StripGravity stripGravity = StripGravity.BOTTOM;
    private float titleSize;
    private float stripWeight;
    private float stripFactor = 2.5f;
    private float cornersRadius;
    private int animationDuration = 350;
    private int tabIndex = -1;
    private float stripPosition; // 条的位置, 以标题序号计, 可为小数
    private ViewPager viewPager;
    private ValueAnimator animator;

    public NavigationTabStrip(Context context) {
        this(context, null);
    }

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        stripPaint.setColor(0xFF5E9AF2);
        titleSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics());
        stripWeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
    }

    public void setTitles(String... titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabIndex(index, false);
                }
            });
            addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        tabIndex = -1;
        if (titles.length > 0) selectTab(0, false);
    }

    /** 标题字号, 像素 */
    public void setTitleSize(float titleSize) {
        this.titleSize = titleSize;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }
    }

    /** 条的粗细, 像素 */
    public void setStripWeight(float stripWeight) {
        this.stripWeight = stripWeight;
        invalidate();
    }

    /** 条移动动画的减速强度 */
    public void setStripFactor(float factor) {
        this.stripFactor = factor;
    }

    public void setStripType(StripType stripType) {
        this.stripType = stripType;
        invalidate();
    }

    public void setStripGravity(StripGravity stripGravity) {
        this.stripGravity = stripGravity;
        invalidate();
    }

    public void setCornersRadius(float cornersRadius) {
        this.cornersRadius = cornersRadius;
        invalidate();
    }

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    /** 绑定ViewPager并选中 index 页 */
    public void setViewPager(ViewPager viewPager, int index) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (animator != null && animator.isRunning()) return;
                stripPosition = position + positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        setTabIndex(index, true);
    }

    // force: 不带动画直接选中
    private void setTabIndex(int index, boolean force) {
        if (index < 0 || index >= getChildCount()) return;
        if (viewPager != null) {
            viewPager.setCurrentItem(index, !force);
        }
        selectTab(index, !force);
    }

    private void selectTab(int index, boolean animate) {
        if (index < 0 || index >= getChildCount()) return;
        tabIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView title = (TextView) getChildAt(i);
            title.setSelected(i == index);
            title.setTextColor(i == index ? ACTIVE_COLOR : INACTIVE_COLOR);
        }
        if (animator != null) animator.cancel();
        if (!animate || animationDuration <= 0) {
            stripPosition = index;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(stripPosition, index);
        animator.setDuration(animationDuration);
        animator.setInterpolator(new DecelerateInterpolator(stripFactor));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                stripPosition = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getChildCount();
        if (count == 0 || tabIndex < 0) return;
        float tabWidth = getWidth() / (float) count;
        float left = tabWidth * stripPosition;
        float top = stripGravity == StripGravity.BOTTOM ? getHeight() - stripWeight : 0;
        if (stripType == StripType.LINE) {
            stripBounds.set(left, top, left + tabWidth, top + stripWeight);
            canvas.drawRoundRect(stripBounds, cornersRadius, cornersRadius, stripPaint);
        } else {
            float cx = left + tabWidth / 2, r = stripWeight / 2;
            canvas.drawCircle(cx, top + r, r, stripPaint);
        }
    }
}
