/*
 * Shows a paged, pull-to-refresh list of the user's orders, filtered by the status range that the
 * subclass picks through from. onCreateView inflates and binds the views, then getData posts the
 * current page. Each successful reply is appended to contentBeanList, which is re-sorted by
 * insured id and handed to initView. initView groups the orders per insured id, swaps a new
 * adapter into the list and installs the refresh listener. A pull-down resets to page one;
 * load-more advances page while it stays within totalPage.
 */
package com.galvolin.baoyitong.fragment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.bean.ContentBean;
import com.galvolin.baoyitong.bean.OrderBean;
import com.galvolin.baoyitong.manager.API;
import com.galvolin.baoyitong.manager.Const;
import com.galvolin.baoyitong.util.Utils;
import com.galvolin.baoyitong.view.CustomProgressDialog;
import com.galvolin.baoyitong.view.adapter.OrderListAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public abstract class OrderBaesFragment extends Fragment {

    /**
     * One-based page number sent to the server: reset to 1 on refresh, raised on load-more and
     * lowered again if that load-more request fails.
     */
    private int page = 1;
    private int pageSize = 20;
    @Bind(R.id.recView)
    RecyclerView recView;
    @Bind(R.id.xrefreshview)
    TwinklingRefreshLayout xrefreshview;
    /**
     * All orders fetched since the last refresh, across pages; only onRefresh clears it.
     */
    private List<ContentBean> contentBeanList = new ArrayList<>();
    private CustomProgressDialog dialog;
    private int totalPage;
    private RequestParams params;
    private HashMap<String, List<ContentBean>> dataList;
    /**
     * Status filter selector: 1 asks for status 1 to 3, 4 for 4 to 6 and 6 for status 10, while 2
     * or any other value sends no status filter. Subclasses set it in onAttach, which runs before
     * onCreateView sends the first request.
     */
    protected int from = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_apply_price, null);
        ButterKnife.bind(this, view);
        // Fetches the current page once the views are bound; contentBeanList is not cleared here,
        // so the reply is appended to whatever it already holds.
        getData();
        return view;
    }

    private void getData() {
        params = new RequestParams(Const.getURL()+API.orderSelect);
        params.addBodyParameter("page", page + "");
        switch (from) {
            case 1:
                params.addBodyParameter("orderStatusBegin", "1");
                params.addBodyParameter("orderStatusEnd", "3");
                break;
            case 2:
                break;
            case 4:
                params.addBodyParameter("orderStatusBegin", "4");
                params.addBodyParameter("orderStatusEnd", "6");
                break;
            case 6:
                params.addBodyParameter("orderStatus", "10");
                break;
        }
        params.addBodyParameter("pageSize", pageSize + "");
        params.addBodyParameter("sortBy", "insuredId");
        if (dialog == null) {
            dialog = new CustomProgressDialog(getActivity(), "正在获取数据");
        } else {
            dialog.setDialogText("正在获取数据");
        }
        dialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null view field means onDestroyView has already unbound the views, so the
                // reply is dropped before anything touches them.
                if (xrefreshview == null) {
                    return;// 视图已销毁 (unbind)
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Page 1 comes from the first load or a pull-down and any other page from
                // load-more, so the matching indicator is stopped.
                if (page == 1) {
                    xrefreshview.finishRefreshing();
                } else {
                    xrefreshview.finishLoadmore();
                }
                OrderBean bean = JSON.parseObject(result, OrderBean.class);
                if (bean.getSuccess()) {
                    if (bean.getData() != null) {
                        totalPage = bean.getData().getTotalPages();
                        if (bean.getData().getContent() != null && bean.getData().getContent().size() > 0) {
                            contentBeanList.addAll(bean.getData().getContent());
                            // The whole accumulated list is re-sorted on every page with the
                            // default-locale Collator, so insured ids compare by locale rules
                            // rather than by raw char codes.
                            Collections.sort(contentBeanList, new Comparator<ContentBean>() {
                                Collator collator = Collator.getInstance();

                                @Override
                                public int compare(ContentBean o1, ContentBean o2) {
                                    CollationKey key1 = collator.getCollationKey(o1.getInsuredId());
                                    CollationKey key2 = collator.getCollationKey(o2.getInsuredId());
                                    return key1.compareTo(key2);
                                }
                            });
                        }
                    }
                } else {
                    Utils.showToast(getActivity(), "获取数据失败:" + bean.getMessage());
                }
                // Runs even when the server reports failure, redrawing from the orders already
                // held.
                initView();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (xrefreshview == null) {
                    return;// 视图已销毁 (unbind)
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
                Utils.showToast(getActivity(), "访问服务器失败:" + ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void initView() {
        dataList = new HashMap<>();
        // The groups take their orders from the sorted list, so each group stays in sorted order;
        // for example, A, B, B yields A with one order and B with two.
        for (ContentBean bean : contentBeanList) {
            List<ContentBean> list = dataList.get(bean.getInsuredId());
            if (list == null) {
                list = new ArrayList<>();
                list.add(bean);
                dataList.put(bean.getInsuredId(), list);
            } else {
                list.add(bean);
            }
        }
        OrderListAdapter adapter = new OrderListAdapter(getActivity(), dataList, from);
        // The layout manager is set once and the adapter swapped, so a new page keeps the scroll
        // position.
        if (recView.getLayoutManager() == null) {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            recView.setLayoutManager(manager);
        }
        recView.swapAdapter(adapter, false);

        xrefreshview.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh restarts at page one and drops every held order, so the reply replaces
                // the list instead of extending it.
                page = 1;
                params.removeParameter("page");
                params.addBodyParameter("page", String.valueOf(page));
                contentBeanList.clear();
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page is advanced before the bound check and stays advanced past the end. With
                // totalPage 3 and page 3, page becomes 4, no request is sent and only the
                // indicator stops; a later refresh resets it.
                page++;
                if (page <= totalPage) {
                    params.removeParameter("page");
                    params.addBodyParameter("page", String.valueOf(page));
                    getData();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
