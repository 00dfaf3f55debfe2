package com.galvolin.baoyitong.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvolin.baoyitong.R;

import java.util.List;

/**
 * 下拉菜单列表: text rows, the checked one drawn in blue on grey. Row 0 is checked at first.
 */
public class ListDropDownAdapter extends BaseAdapter {

    private static final int COLOR_CHECKED = Color.parseColor("#2D8CF0");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int BG_CHECKED = Color.parseColor("#F2F2F2");

    private Context context;
    private List<String> list;
    private int checkItemPosition = 0;

    public ListDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Marks the given row as the chosen one and redraws the list.
     */
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_list_drop_down, null);
        }
        TextView textView = convertView.findViewById(R.id.tv_item_drop_down);
        // The list may be backed by an array the caller updates, so the text is read on every bind.
        textView.setText(list.get(position));
        if (position == checkItemPosition) {
            textView.setTextColor(COLOR_CHECKED);
            convertView.setBackgroundColor(BG_CHECKED);
        } else {
            textView.setTextColor(COLOR_NORMAL);
            convertView.setBackgroundColor(Color.WHITE);
        }
        return convertView;
    }
}
