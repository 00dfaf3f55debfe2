/*
 * Lets the user pick either a delivery mode or a payment type and returns the choice to the caller
 * as an activity result. The intent's "from" int picks the mode. With 0 the screen lists two
 * delivery options from string resources; with any other value it loads payment types from the
 * server, sending the insurer "insur" as a parameter. Choosing the branch option first opens
 * SelectCityActivity, then forwards that screen's result with the chosen mode added. A progress
 * dialog covers the network request.
 */
package com.galvolin.baoyitong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.bean.PayTypeBean;
import com.galvolin.baoyitong.manager.API;
import com.galvolin.baoyitong.manager.Const;
import com.galvolin.baoyitong.util.Utils;
import com.galvolin.baoyitong.view.CustomProgressDialog;
import com.galvolin.baoyitong.view.adapter.PayTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 取单方式 and 支付方式
 */

public class PayTypeActivity extends BaseActivity {
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.lv_pay_types)
    ListView lvPayTypes;

    private PayTypeAdapter adapter;
    /**
     * Rows behind the field adapter; item clicks read their text through that adapter.
     */
    private List<String> infos;
    private CustomProgressDialog dialog;
    private String insur; // 保险公司
    /**
     * Replaced by the intent value in initView, before any row can be tapped.
     */
    private int from = -1; // 0 取单方式  其他 支付方式
    /**
     * Kept in a field so that onActivityResult can attach it to the city screen's result.
     */
    private String deliverMode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_type);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();

        infos = new ArrayList<>();
        adapter = new PayTypeAdapter(this, infos);
        lvPayTypes.setAdapter(adapter);
        lvPayTypes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ImageView selectIcon = view.findViewById(R.id.iv_item_type_select);
                selectIcon.setVisibility(View.VISIBLE);

                Intent data = new Intent();
                if (from == 0) {
                    deliverMode = adapter.getItem(position);
                    // Compared by text with the string resource, so this branch matches only the
                    // row added from that same resource in initView.
                    if (getResources().getString(R.string.wangdian).equals( deliverMode)) {
                        Intent intent1 = new Intent(PayTypeActivity.this, SelectCityActivity.class);
                        intent1.putExtra("insur", insur);
                        // Request code 1. No result is set here, so this screen stays open until
                        // onActivityResult answers.
                        startActivityForResult(intent1, 1);
                        return;
                    } else {
                        data.putExtra("deliverMode", deliverMode);
                    }
                } else {
                    Log.e("支付", adapter.getItem(position));
                    data.putExtra("pay", adapter.getItem(position));
                }


                setResult(RESULT_OK, data);
                finish();
            }
        });


        insur = intent.getStringExtra("insur");
        // A missing extra gives 0, so a plain launch shows the delivery options.
        from = intent.getIntExtra("from", 0);// 0 取单方式  1 支付方式


        if (from == 0) {// 取单方式
            tvTitleBarTitle.setText("取单方式");
            infos.add(getResources().getString(R.string.kuaidi));
            infos.add(getResources().getString(R.string.wangdian));
            adapter.notifyDataSetChanged();
        } else {// 支付方式
            tvTitleBarTitle.setText("支付方式");
            getPayTypeData();
        }


    }

    /**
     * 获取支付方式数据
     */
    private void getPayTypeData() {
        // One dialog is reused across calls, and a later call only resets its text.
        if (dialog == null) {
            dialog = new CustomProgressDialog(this, "正在获取数据...");
        } else {
            dialog.setDialogText("正在获取数据...");
        }
        dialog.show();


        RequestParams params = new RequestParams(Const.getURL() + API.getPayTypes);
        params.addBodyParameter("insur",insur);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                PayTypeBean payTypeBean = JSON.parseObject(result, PayTypeBean.class);

                // A success with null or empty data leaves the list empty and shows no message.
                if(payTypeBean.getSuccess()){
                    if(payTypeBean.getData() == null || payTypeBean.getData().size() <= 0){
                        return;
                    }else{
                        infos.addAll(payTypeBean.getData());
                        adapter.notifyDataSetChanged();

                        // The list view switches to a new adapter over the returned list. infos
                        // gets the same items in the same order, so position lookups through the
                        // field adapter in the click handler still match the rows on screen.
                        PayTypeAdapter adapter = new PayTypeAdapter(PayTypeActivity.this, payTypeBean.getData());
                        lvPayTypes.setAdapter(adapter);
                    }
                }else{
                    Utils.showToast(PayTypeActivity.this ,"获取数据失败:" + payTypeBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                Utils.showToast(PayTypeActivity.this ,"获取数据失败:" + ex.getMessage());

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }


    @OnClick({R.id.iv_title_bar_back})
    public void onClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked. On RESULT_OK the city screen's intent becomes this
        // screen's result with deliverMode added; any other result leaves this screen open for
        // another choice.
        if (resultCode == RESULT_OK) {
            data.putExtra("deliverMode", deliverMode );
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Dismissing here stops the dialog from outliving the activity if it closes while the
        // request is still running.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
