/*
 * Shows one customer's orders in a paged list with pull-to-refresh and load-more. onCreate binds
 * the views, reads the customer from the intent, sets up the adapter and refresh listener, and
 * then loads page 1 through getData. Refresh and load-more change the shared page counter and call
 * getData again. A single callback uses page to decide two things: whether the result replaces the
 * list (page 1) or is appended, and whether to stop the refresh spinner or the load-more spinner.
 * contentBeanList is the list the adapter shows, and only onSuccess changes it.
 */
package com.galvolin.baoyitong.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.bean.ContentBean;
import com.galvolin.baoyitong.bean.CustomeInfo;
import com.galvolin.baoyitong.bean.OrderBean;
import com.galvolin.baoyitong.manager.API;
import com.galvolin.baoyitong.manager.Const;
import com.galvolin.baoyitong.util.Utils;
import com.galvolin.baoyitong.view.CustomProgressDialog;
import com.galvolin.baoyitong.view.adapter.RelatedOrdersAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RelatedOrdersActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.lv_custome_cars)
    ListView lvCustomeCars;
    @Bind(R.id.xrefreshview)
    TwinklingRefreshLayout xrefreshview;
    private RelatedOrdersAdapter relatedOrdersAdapter;
    /**
     * Page count from the last successful response. It stays 0 until a response arrives, so a
     * load-more before then stops without sending a request.
     */
    private int totalPage;
    /**
     * The 1-based page for the next request; the callbacks compare it with 1 to tell a refresh
     * from a load-more.
     */
    private int page = 1;
    /**
     * getData builds a new instance on every call from the current page, so what is sent depends
     * on page alone.
     */
    private RequestParams params;
    private CustomProgressDialog dialog;
    private int pageSize = 20;
    /**
     * The list handed to the adapter; a refresh clears it and a load-more appends to it.
     */
    private List<ContentBean> contentBeanList = new ArrayList<>();
    private CustomeInfo customeInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related_orders);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        tvTitleBarTitle.setText("相关订单");
        // Required: getData reads its id for every request, so opening without the "customer"
        // extra fails on the first load.
        customeInfo = (CustomeInfo) getIntent().getSerializableExtra("customer");
        relatedOrdersAdapter = new RelatedOrdersAdapter(this, customeInfo, contentBeanList);
        lvCustomeCars.setAdapter(relatedOrdersAdapter);

        xrefreshview.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Reset before getData so the new request asks for page 1 and the callback treats
                // it as a refresh.
                page = 1;
                params.removeParameter("page");
                params.addBodyParameter("page", String.valueOf(page));
                // The shown list stays until page 1 arrives; onSuccess then replaces it, and a
                // failed refresh keeps it.
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                // page is advanced before this check. With totalPage 3 and page 3, page becomes 4
                // and the spinner stops without a request.
                if (page > totalPage) {
                    refreshLayout.finishLoadmore();
                } else {
                    params.removeParameter("page");
                    params.addBodyParameter("page", String.valueOf(page));
                    getData();
                }
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        params = new RequestParams(Const.getURL() + API.orderSelect);
        //页码
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("orderStatus", "6");
        //每页个数
        params.addBodyParameter("pageSize", "" + pageSize);
        params.addBodyParameter("sortBy", "-insDt");
        //客户id
        params.addBodyParameter("insuredId", customeInfo.getId());

        // One dialog is reused across loads; later loads only reset its text.
        if (dialog == null) {
            dialog = new CustomProgressDialog(this, "正在获取数据");
        } else {
            dialog.setDialogText("正在获取数据");
        }
        dialog.show();

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (isDestroyed()) {
                    return;// 界面已关闭, 视图已解绑
                }
                Log.e("相关", result);
                if (dialog != null) {
                    dialog.dismiss();
                }
                // page is read as it is now to pick which spinner to stop, the same test that
                // later picks replace or append.
                if (page == 1) {
                    xrefreshview.finishRefreshing();
                } else {
                    xrefreshview.finishLoadmore();
                }
                OrderBean orderBean = JSON.parseObject(result, OrderBean.class);
                if (orderBean.getSuccess()) {
                    if (orderBean.getData() != null) {
                        // Updated from every successful response, so the load-more limit follows
                        // the server's current count.
                        totalPage = orderBean.getData().getTotalPages();
                        if (page == 1) {
                            contentBeanList.clear();// 刷新: 第一页替换原来的列表
                        }
                        // An empty or missing content list still reaches notifyDataSetChanged, so
                        // a refresh that returns no orders shows an empty list.
                        if (orderBean.getData().getContent() != null && orderBean.getData().getContent().size() > 0) {
                            contentBeanList.addAll(orderBean.getData().getContent());
                            // 取得默认语言的Collator
                            Collections.sort(contentBeanList, new Comparator<ContentBean>() {
                                Collator collator = Collator.getInstance();

                                @Override
                                public int compare(ContentBean element1, ContentBean element2) {
                                    CollationKey key1 = collator.getCollationKey(element1.getInsuredId());
                                    CollationKey key2 = collator.getCollationKey(element2.getInsuredId());
                                    return key1.compareTo(key2);
                                }
                            });
                        }
                        relatedOrdersAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A failure reported by the server leaves the list unchanged and, unlike
                    // onError, leaves page at the value it was advanced to.
                    Utils.showToast(RelatedOrdersActivity.this, "获取数据失败:" + orderBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (isDestroyed()) {
                    return;// 界面已关闭, 视图已解绑
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (page == 1) {
                    xrefreshview.finishRefreshing();
                } else {
                    xrefreshview.finishLoadmore();
                    page--;// 这一页没有取到, 下次加载更多时重新请求
                }
                // Both failure paths stop a spinner before the toast, so the list can be pulled
                // again.
                Utils.showToast(RelatedOrdersActivity.this, "访问服务器失败:" + ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }


    @OnClick(R.id.iv_title_bar_back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here because a dialog still showing when the activity is destroyed would leak
        // its window, and the callbacks return before their own dismiss once the activity is
        // destroyed.
        if (dialog != null) dialog.dismiss();
        ButterKnife.unbind(this);
    }

}
