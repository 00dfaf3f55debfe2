/*
 * Shows one row per group of orders. The constructor flattens a map of order lists into an
 * indexable list. Each row shows the first order's insured name and a nested ChildListView, which
 * is filled by an OrderItemListAdapter built from the same activity and from value. Every row view
 * uses this adapter as its click listener and carries its position as a tag.
 */
package com.galvolin.baoyitong.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.bean.ContentBean;
import com.galvolin.baoyitong.view.ChildListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.Holder> implements View.OnClickListener {

    private Activity mActivity;
    private int from;

    public OrderListAdapter(Activity activity, HashMap<String, List<ContentBean>> mList, int from) {
        this.mActivity = activity;
        this.from = from;
        // Row order follows the key-set iteration of the map, which a HashMap leaves unspecified.
        // Only the lists are kept, not the map, so keys added to the map later do not appear here.
        this.mList = new ArrayList<List<ContentBean>>();
        Set<String> keySet = mList.keySet();
        for (String key : keySet) {
            this.mList.add(mList.get(key));
        }
    }

    private List<List<ContentBean>> mList;

    @Override
    public OrderListAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_apply_price, parent, false);
        view.setOnClickListener(this);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        List<ContentBean> orders = mList.get(position);
        if (orders != null) {
            // The name comes from the group's first order, so a non-null empty list throws here. A
            // null group skips both the name and the nested list.
            holder.tvItemCustomeName.setText(orders.get(0).getInsured().getName());
            // A new nested adapter is built on every bind, and from is passed through unchanged.
            OrderItemListAdapter adapter = new OrderItemListAdapter(mActivity, orders, from);
            holder.itemOrderList.setAdapter(adapter);
        }
        // The tag is reset on every bind so that onClick reads the current position after the view
        // is recycled.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private OnItemClickListener onItemClickListener;

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            int position = (int) v.getTag();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListenter) {
        this.onItemClickListener = onItemClickListenter;
    }

    public interface OnItemClickListener {
        void onClickListener(List<ContentBean> contentBean);
    }

    /**
     * ButterKnife.bind in the constructor fills both fields through
     * OrderListAdapter$Holder$$ViewBinder.
     */
    static class Holder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_item_custome_name)
        TextView tvItemCustomeName;
        @Bind(R.id.item_order_list)
        ChildListView itemOrderList;

        Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
