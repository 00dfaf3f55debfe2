/*
 * Lists insurance companies by name, with one TextView row per InsurInfo entry. getCount and
 * getItem treat a null list as empty. getView ignores convertView and inflates a new row on every
 * call.
 */
package com.galvolin.baoyitong.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.bean.InsurCompanyBean;

import java.util.List;

public class InsurCompanyAdapter extends BaseAdapter {
    private Context context;
    private List<InsurCompanyBean.InsurInfo> companys;

    public InsurCompanyAdapter(Context context, List<InsurCompanyBean.InsurInfo> companys) {
        this.context = context;
        this.companys = companys;
    }

    @Override
    public int getCount() {
        return companys == null ? 0 : companys.size();
    }

    @Override
    public InsurCompanyBean.InsurInfo getItem(int position) {
        return companys == null ? null : companys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = View.inflate(context, R.layout.item_insur_company, null);
        TextView tv_item_company_name=convertView.findViewById(R.id.tv_item_company_name);
        // The name comes straight from the list entry at this position. Because the same list
        // backs getCount, the index stays in range.
        tv_item_company_name.setText(companys.get(position).getName());
        return convertView;
    }
}
