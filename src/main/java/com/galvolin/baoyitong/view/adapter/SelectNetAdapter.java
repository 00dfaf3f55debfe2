package com.galvolin.baoyitong.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.bean.NetBean;

import java.util.List;

/**
 * 网点列表: one row per outlet with its name and address.
 */
public class SelectNetAdapter extends BaseAdapter {

    private Context context;
    private List<NetBean.NetEntity> nets;

    public SelectNetAdapter(Context context, List<NetBean.NetEntity> nets) {
        this.context = context;
        this.nets = nets;
    }

    @Override
    public int getCount() {
        return nets == null ? 0 : nets.size();
    }

    @Override
    public NetBean.NetEntity getItem(int position) {
        return nets == null ? null : nets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_select_net, null);
            holder = new ViewHolder();
            holder.tvItemNetName = convertView.findViewById(R.id.tv_item_net_name);
            holder.tvItemNetAddr = convertView.findViewById(R.id.tv_item_net_addr);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NetBean.NetEntity net = nets.get(position);
        holder.tvItemNetName.setText(net.getName());
        holder.tvItemNetAddr.setText(net.getAddress());
        return convertView;
    }

    static class ViewHolder {
        TextView tvItemNetName;
        TextView tvItemNetAddr;
    }
}
