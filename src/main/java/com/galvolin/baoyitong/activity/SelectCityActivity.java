/*
 * Fetches the cities for the "insur" value passed in the intent and shows them in a list with a
 * check mark on the tapped row. Tapping a city opens SelectNetActivity for that city. When
 * SelectNetActivity returns RESULT_OK, its result intent goes straight back to this activity's
 * caller and this screen closes, so the two screens work as one picker. The city list starts empty
 * and is filled once by initData's request.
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
import com.galvolin.baoyitong.bean.NetCityBean;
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

public class SelectCityActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.lv_select_city)
    ListView lvSelectCity;

    /**
     * Filled by the onSuccess callback and given to the adapter when the adapter is created.
     */
    private List<String> citys;
    private PayTypeAdapter adapter;
    /**
     * Set in initData. The click listener reads it only when a row is tapped, which comes after
     * initData has run.
     */
    private String insur;
    private CustomProgressDialog dialog;
    /**
     * The check mark of the last tapped row, hidden again when a different row is tapped.
     */
    private ImageView lastSelectView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitleBarTitle.setText("网点城市");
        citys = new ArrayList<>();
        adapter = new PayTypeAdapter(this, citys);
        lvSelectCity.setAdapter(adapter);

        lvSelectCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row of the adapter must contain iv_item_type_select.
                ImageView iv = view.findViewById(R.id.iv_item_type_select);
                iv.setVisibility(View.VISIBLE);
                String city = adapter.getItem(position);
                if (lastSelectView != null && lastSelectView != iv) {
                    lastSelectView.setVisibility(View.INVISIBLE);
                }
                lastSelectView = iv;
                Intent intent = new Intent(SelectCityActivity.this, SelectNetActivity.class);
                intent.putExtra("city", city);
                intent.putExtra("insur", insur);
                // onActivityResult does not check this code; this is the only activity started
                // here for a result.
                startActivityForResult(intent, 20);
            }
        });

        initData();
    }

    private void initData() {
        RequestParams params = new RequestParams(Const.getURL() + API.getCity);
        insur = getIntent().getStringExtra("insur");
        params.addBodyParameter("insur", insur);
        // Created on first use; its text never changes.
        if (dialog == null) {
            dialog = new CustomProgressDialog(this, "正在获取数据...");
        }
        dialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                NetCityBean cityBean = JSON.parseObject(result, NetCityBean.class);
                if (cityBean.getSuccess()) {
                    // An empty data list leaves the screen blank and shows no message.
                    if (cityBean.getData() != null && cityBean.getData().size() > 0) {
                        citys.addAll(cityBean.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    Utils.showToast(SelectCityActivity.this, "获取城市失败:" + cityBean.getMessage());
                }
                Log.e("城市", result);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                Utils.showToast(SelectCityActivity.this, "获取城市失败:" + ex.getMessage());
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is forwarded unchanged; a cancel leaves this screen open so another city
        // can be chosen.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Dismissed so a dialog still showing when the activity is destroyed does not outlive it.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
