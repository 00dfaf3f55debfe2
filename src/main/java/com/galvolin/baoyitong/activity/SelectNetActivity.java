/*
 * Screen that loads nearby outlets from the server for the city and insur values in its starting
 * Intent and returns the one the user taps. onCreate binds the views, then initView reads the
 * extras, attaches an adapter over the nets list and calls initData. initData posts the request
 * while a progress dialog shows. On success the rows are appended to nets and the adapter is
 * notified, and a tap sends netName and netAddr back with RESULT_OK and finishes.
 */
package com.galvolin.baoyitong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.bean.NetBean;
import com.galvolin.baoyitong.manager.API;
import com.galvolin.baoyitong.manager.Const;
import com.galvolin.baoyitong.util.Utils;
import com.galvolin.baoyitong.view.CustomProgressDialog;
import com.galvolin.baoyitong.view.adapter.SelectNetAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SelectNetActivity extends BaseActivity {


    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.lv_pay_types)
    ListView lvPayTypes;
    private CustomProgressDialog dialog;
    /**
     * The adapter reads this same list instance, so initData fills it in place rather than
     * replacing it.
     */
    private List<NetBean.NetEntity> nets;
    private SelectNetAdapter adapter;
    private String city;
    private String insur;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_net);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitleBarTitle.setText("就近网点");

        // A missing extra leaves city or insur null before initData reads them.
        Intent intent = getIntent();
        if (intent != null) {
            city = intent.getStringExtra("city");
            insur = intent.getStringExtra("insur");
        }
        nets = new ArrayList<>();
        adapter = new SelectNetAdapter(this, nets);
        lvPayTypes.setAdapter(adapter);
        lvPayTypes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NetBean.NetEntity net = adapter.getItem(position);
                // A fresh Intent carries only the two result extras and becomes the result data
                // the starting screen receives after finish.
                Intent intent = new Intent();
                intent.putExtra("netName", net.getName());
                intent.putExtra("netAddr", net.getAddress());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        initData();
    }

    private void initData() {
        RequestParams params = new RequestParams(Const.getURL() + API.getNets);
        params.addBodyParameter("city", city);
        params.addBodyParameter("insur", insur);

        // The dialog is created once and reused, and it is dismissed on success, on error and in
        // onDestroy.
        if (dialog == null) {
            dialog = new CustomProgressDialog(this, "正在获取数据...");
        }
        dialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (dialog != null) dialog.dismiss();
                NetBean bean = JSON.parseObject(result, NetBean.class);
                // When success is false the server message is shown; when success is true but data
                // is null or empty, the list stays blank and no message appears.
                if (bean.getSuccess()) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        // Rows are appended, not swapped in, and because initView builds a new
                        // empty list on each onCreate, the list starts empty every time.
                        nets.addAll(bean.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    Utils.showToast(SelectNetActivity.this, "获取网点失败:" + bean.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (dialog != null) dialog.dismiss();
                Utils.showToast(SelectNetActivity.this, "获取网点失败:" + ex.getMessage());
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
        ButterKnife.unbind(this);
        // Dismissing here keeps the progress dialog from outliving the activity while a request is
        // still pending.
        if (dialog != null) dialog.dismiss();
    }
}
