/*
 * Shows an array of hot city names as TextView items, one per entry. Each getView inflates a new
 * item_hot_city view, sizes it with AutoUtils.autoSize and casts it to TextView, so that layout's
 * root must be a TextView.
 */
package com.galvolin.baoyitong.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvolin.baoyitong.R;
import com.zhy.autolayout.utils.AutoUtils;

public class SelectHotCityAdapter extends BaseAdapter {

	private String[] hotCities;
	private Context context;

	public SelectHotCityAdapter(Context context, String[] hotCities) {
		this.hotCities = hotCities;
		this.context = context;
	}

	@Override
	public int getCount() {
		return hotCities == null ? 0 : hotCities.length;
	}

	@Override
	public String getItem(int position) {
		// A null array returns an empty string to match getCount returning 0.
		return hotCities == null ? "" : hotCities[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextView textView = null;
		// convertView is overwritten, so recycled views are never reused.
		convertView = View.inflate(context, R.layout.item_hot_city, null);
		AutoUtils.autoSize(convertView);
		textView = (TextView) convertView;
		textView.setText(hotCities[position]);
		return convertView;
	}
}
