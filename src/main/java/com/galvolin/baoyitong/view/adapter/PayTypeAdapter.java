package com.galvolin.baoyitong.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvolin.baoyitong.R;

import java.util.List;

/**
 * Text rows (取单方式, 支付方式, 网点城市). Each row holds the check image iv_item_type_select,
 * hidden here; the screens show it on the tapped row themselves.
 */
public class PayTypeAdapter extends BaseAdapter {

    private Context context;
    private List<String> infos;

    public PayTypeAdapter(Context context, List<String> infos) {
        this.context = context;
        this.infos = infos;
    }

    @Override
    public int getCount() {
        return infos == null ? 0 : infos.size();
    }

    @Override
    public String getItem(int position) {
        return infos == null ? null : infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_pay_type, null);
            holder = new ViewHolder();
            holder.tvItemPayType = convertView.findViewById(R.id.tv_item_pay_type);
            holder.ivItemTypeSelect = convertView.findViewById(R.id.iv_item_type_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvItemPayType.setText(infos.get(position));
        // A recycled row must not carry another row's check mark.
        holder.ivItemTypeSelect.setVisibility(View.INVISIBLE);
        return convertView;
    }

    static class ViewHolder {
        TextView tvItemPayType;
        ImageView ivItemTypeSelect;
    }
}
