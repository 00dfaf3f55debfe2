/*
 * Stand-in for com.lcodecore:tkrefreshlayout (lcodecorex/TwinklingRefreshLayout),
 * class TwinklingRefreshLayout: a layout around one scrolling child (list). Pulling down when the
 * child is at its top refreshes, pulling up when it is at its end loads more; startRefresh
 * refreshes at once. A text header / footer shows the state.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TwinklingRefreshLayout extends FrameLayout {
    private RefreshListenerAdapter listener;
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int triggerDistance; // 拉动超过此距离松手才触发
    private View content;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private int pullDirection; // 1 下拉, -1 上拉, 0 无

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * Here the XML attributes reach only FrameLayout. The library reads its own attributes for the
     * layout from them.
     */
    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int height = dp(48);
        triggerDistance = height;
        // Header and footer here are fixed gray TextViews with built-in text, where the library
        // lets the app replace them with its own header and bottom views.
        header = indicator(context, height, Gravity.TOP);
        footer = indicator(context, height, Gravity.BOTTOM);
    }

    private TextView indicator(Context context, int height, int gravity) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setVisibility(GONE);
        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height, gravity));
        return tv;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureIndicators();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureIndicators();
    }

    // 第一个子view是列表, 提示条加在它之上
    private void ensureIndicators() {
        if (header.getParent() != null) return;
        content = getChildCount() > 0 ? getChildAt(0) : null;
        addView(header);
        addView(footer);
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.listener = refreshListener;
    }

    /** 立即进入刷新状态并回调 onRefresh */
    public void startRefresh() {
        refreshing = true;
        show(header, "正在刷新...", header.getLayoutParams().height);
        if (listener != null) listener.onRefresh(this);
    }

    public void finishRefreshing() {
        refreshing = false;
        hide(header);
    }

    public void finishLoadmore() {
        loading = false;
        hide(footer);
    }

    private void startLoadMore() {
        loading = true;
        show(footer, "正在加载...", -footer.getLayoutParams().height);
        if (listener != null) listener.onLoadMore(this);
    }

    /**
     * Offsets here jump straight to the target value with no animation, unlike the library, which
     * animates the list into place and back.
     */
    private void show(TextView indicator, String text, float offset) {
        indicator.setText(text);
        indicator.setVisibility(VISIBLE);
        indicator.bringToFront();
        if (content != null) content.setTranslationY(offset);
    }

    private void hide(TextView indicator) {
        indicator.setVisibility(GONE);
        if (content != null && !refreshing && !loading) content.setTranslationY(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || refreshing || loading) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                decideDirection(ev.getY() - downY);
                return pullDirection != 0;
        }
        return false;
    }

    // 列表已到顶时下拉, 已到底时上拉
    private void decideDirection(float dy) {
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            pullDirection = 1;
        } else if (dy < -touchSlop && !content.canScrollVertically(1)) {
            pullDirection = -1;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null || refreshing || loading) return super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) { // 子view没接手时由这里跟踪
            downY = ev.getY();
            pullDirection = 0;
            return true;
        }
        float dy = ev.getY() - downY;
        if (pullDirection == 0 && action == MotionEvent.ACTION_MOVE) decideDirection(dy);
        if (pullDirection == 0) return true;
        boolean down = pullDirection == 1;
        // 只跟随拉动方向, 阻尼一半
        float offset = down ? Math.max(0, dy) / 2 : Math.min(0, dy) / 2;
        boolean enough = Math.abs(offset) >= triggerDistance;
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                show(down ? header : footer, down ? (enough ? "释放立即刷新" : "下拉刷新")
                        : (enough ? "释放加载更多" : "上拉加载更多"), offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pullDirection = 0;
                if (enough && action == MotionEvent.ACTION_UP) {
                    if (down) startRefresh();
                    else startLoadMore();
                } else {
                    hide(down ? header : footer);
                }
                break;
        }
        return true;
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
