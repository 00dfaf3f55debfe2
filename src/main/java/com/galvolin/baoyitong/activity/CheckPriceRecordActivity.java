/*
 * Shows a list of orders fetched from the order-select endpoint. onCreate binds the views,
 * initView sets the title and attaches an adapter to an empty list, and getData then posts one
 * query for the first page of ten orders with status "1", appending whatever comes back to that
 * same list. A progress dialog covers the request, and onDestroy cancels the request and dismisses
 * the dialog.
 */
package com.galvolin.baoyitong.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.bean.ContentBean;
import com.galvolin.baoyitong.bean.OrderBean;
import com.galvolin.baoyitong.manager.API;
import com.galvolin.baoyitong.manager.Const;
import com.galvolin.baoyitong.util.Utils;
import com.galvolin.baoyitong.view.CustomProgressDialog;
import com.galvolin.baoyitong.view.adapter.RelatedOrdersAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CheckPriceRecordActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.tv_check_price_rc_total)
    TextView tvCheckPriceRcTotal;
    @Bind(R.id.lv_check_price_record)
    ListView lvCheckPriceRecord;
    /**
     * Only grows: results are appended and nothing clears it.
     */
    private List<ContentBean> contentBeanList;
    private RelatedOrdersAdapter adapter;
    /**
     * Created on the first getData call and reused after that, with only its text reset.
     */
    private CustomProgressDialog dialog;
    /**
     * Handle of the pending query, kept so onDestroy can cancel it.
     */
    private Callback.Cancelable request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_price_record);
        ButterKnife.bind(this);
        initView();
        // Must run after initView, because the response handler appends to contentBeanList and
        // notifies the adapter, both created there.
        getData();
    }

    private void initView() {
        tvTitleBarTitle.setText("查价记录");
        contentBeanList = new ArrayList<>();
        // The adapter holds this same list instance, and getData appends to it. Assigning a new
        // list to contentBeanList would leave the adapter showing the old one.
        adapter = new RelatedOrdersAdapter(this,null,contentBeanList);
        lvCheckPriceRecord.setAdapter(adapter);
    }

    private void getData() {
        RequestParams params = new RequestParams(Const.getURL()+API.orderSelect);
        // Fixed query values sent as POST body parameters; with page 1 and pageSize 10 at most ten
        // orders are shown, and no later page is requested.
        params.addBodyParameter("orderStatus","1");
        params.addBodyParameter("sortBy","-insDt");
        params.addBodyParameter("page","1");
        params.addBodyParameter("pageSize","10");
        if (dialog == null){
            dialog = new CustomProgressDialog(this,"正在获取数据");
        }else {
            dialog.setDialogText("正在获取数据");
        }
        dialog.show();
        request = x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The dialog is closed before parsing, so it goes away even if the body cannot be
                // parsed.
                if (dialog!=null){
                    dialog.dismiss();
                }
                OrderBean orderBean = JSON.parseObject(result, OrderBean.class);
                if (orderBean.getSuccess()){
                    // A successful reply with missing or empty content leaves the list unchanged
                    // and shows no message; only an unsuccessful reply shows a toast.
                    if (orderBean.getData()!=null && orderBean.getData().getContent()!=null && orderBean.getData().getContent().size()>0){
                        contentBeanList.addAll(orderBean.getData().getContent());
                        // The adapter reads the same list, so this notification is enough to
                        // redraw it.
                        adapter.notifyDataSetChanged();
                    }
                }else {
                    Utils.showToast(CheckPriceRecordActivity.this,"获取数据失败:"+orderBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (dialog!=null){
                    dialog.dismiss();
                }
                // Concatenation turns a null message into the text "null".
                Utils.showToast(CheckPriceRecordActivity.this,"获取数据失败:"+throwable.getMessage());
            }

            @Override
            public void onCancelled(CancelledException e) {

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
        // The request and its dialog end with the screen.
        request.cancel();
        if (dialog != null) dialog.dismiss();
        ButterKnife.unbind(this);
    }
}
