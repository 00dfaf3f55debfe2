/*
 * Stand-in for com.lcodecore:tkrefreshlayout (lcodecorex/TwinklingRefreshLayout),
 * class RefreshListenerAdapter: the refresh / load-more callbacks, empty by default.
 */
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    /** 下拉刷新 (或 startRefresh) */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /** 上拉加载更多 */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
