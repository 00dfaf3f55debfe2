/*
 * Shows an array of plate characters as single TextView items, one per entry. Every getView
 * inflates a new item and scales it with AutoUtils.autoSize, so the item layout's root must be a
 * TextView.
 */
package com.galvolin.baoyitong.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvolin.baoyitong.R;
import com.zhy.autolayout.utils.AutoUtils;

public class SelectCarPlateAdapter extends BaseAdapter {

	private String[] chars;
	private Context context;

	public SelectCarPlateAdapter(Context context,String[] chars) {
		this.chars = chars;
		this.context = context;
	}

	@Override
	public int getCount() {
		return chars == null ? 0 : chars.length;
	}

	@Override
	public String getItem(int position) {
		// A null array gives an empty string, which matches getCount returning 0.
		return chars == null ? "" : chars[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private TextView lastView;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextView textView = null;
		// convertView is always replaced, so each call builds and autosizes a new view.
		convertView = View.inflate(context, R.layout.item_select_car_plate, null);
		AutoUtils.autoSize(convertView);
		textView = (TextView) convertView;
		textView.setText(chars[position]);
		return convertView;
	}
}
