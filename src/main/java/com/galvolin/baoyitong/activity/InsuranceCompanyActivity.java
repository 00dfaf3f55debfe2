/*
 * Loads the insurance company list from the server, lets the user tick several and returns their
 * names as one space-separated string. In multiple-choice mode the ListView keeps the checked
 * state; the anonymous adapter reads it for highlighting and confirm reads it by position, so both
 * rely on companys being in the order of the rows shown. The list is sorted by name once the
 * server answer arrives.
 */
package com.galvolin.baoyitong.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.bean.InsurCompanyBean;
import com.galvolin.baoyitong.manager.API;
import com.galvolin.baoyitong.manager.Const;
import com.galvolin.baoyitong.util.Utils;
import com.galvolin.baoyitong.view.CustomProgressDialog;
import com.galvolin.baoyitong.view.adapter.InsurCompanyAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 选择保险公司 (可多选): answers RESULT_OK with "company", the chosen names joined by single spaces
 * (GetQuoteActivity request 200).
 */
public class InsuranceCompanyActivity extends BaseActivity {

    /**
     * Filled only by getCompanys; rows, checked positions and confirm all index into it.
     */
    private List<InsurCompanyBean.InsurInfo> companys = new ArrayList<>();
    private ListView lvInsuranceCompany;
    private InsurCompanyAdapter adapter;
    private CustomProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_company);
        ((TextView) findViewById(R.id.tv_title_bar_title)).setText("选择保险公司");
        findViewById(R.id.iv_title_bar_back).setOnClickListener(v -> finish());
        lvInsuranceCompany = findViewById(R.id.lv_insurance_company);
        lvInsuranceCompany.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new InsurCompanyAdapter(this, companys) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // 选中的保险公司高亮
                view.setBackgroundColor(lvInsuranceCompany.isItemChecked(position) ? Color.LTGRAY : Color.TRANSPARENT);
                return view;
            }
        };
        lvInsuranceCompany.setAdapter(adapter);
        // The click has already toggled the checked state; refreshing the adapter repaints every
        // row so the highlight follows it.
        lvInsuranceCompany.setOnItemClickListener((parent, view, position, id) -> adapter.notifyDataSetChanged());
        findViewById(R.id.btn_insurance_company_confirm).setOnClickListener(v -> confirm());
        getCompanys();
    }

    private void confirm() {
        List<String> names = new ArrayList<>();
        // Walks every loaded company by index, so names come out in list order and not in tap
        // order; ticking row 3 and then row 0 puts row 0's name first.
        for (int i = 0; i < companys.size(); i++) {
            if (lvInsuranceCompany.isItemChecked(i)) names.add(companys.get(i).getName());
        }
        if (names.isEmpty()) {
            Utils.showToast(this, "请选择保险公司");
            return;
        }
        // For example, ticking companies named A and B returns "A B".
        setResult(RESULT_OK, new Intent().putExtra("company", TextUtils.join(" ", names)));
        finish();
    }

    private void getCompanys() {
        RequestParams params = new RequestParams(Const.getURL() + API.getInsursCompany);
        dialog = new CustomProgressDialog(this, "正在加载,请稍后...");
        dialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dialog.dismiss();
                InsurCompanyBean bean = JSON.parseObject(result, InsurCompanyBean.class);
                if (bean.getSuccess()) {
                    // A null data list still leads to sorting and refreshing an empty list, so the
                    // screen shows no rows.
                    if (bean.getData() != null) companys.addAll(bean.getData());
                    // 按中文名称排序
                    Collections.sort(companys, InsurCompanyBean.nameChina);
                    // Notified after sorting, so rows and checked positions refer to the sorted
                    // order.
                    adapter.notifyDataSetChanged();
                } else {
                    Utils.showToast(InsuranceCompanyActivity.this, "获取保险公司失败:" + bean.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dialog.dismiss();
                Utils.showToast(InsuranceCompanyActivity.this, "获取保险公司失败:" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
