/*
 * Backs an adapter view with image rows built from a list of path strings, loading each path into
 * a rounded-corner ImageView through Glide. The constructor builds one corner transformation that
 * every row shares. Each getView call inflates a fresh row and shows the add_card image when a
 * load fails.
 */
package com.galvolin.baoyitong.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galvolin.baoyitong.R;
import com.bumptech.glide.Glide;
import com.xiaweizi.cornerslibrary.CornersProperty;
import com.xiaweizi.cornerslibrary.RoundCornersTransformation;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AddCardAdapter extends BaseAdapter {
	private Context context;
	private List<String> pathList;
	/**
	 * Built once in the constructor, with a radius of 10 on all four corners, and reused for every
	 * row's load.
	 */
	private RoundCornersTransformation transformation;
	
	public AddCardAdapter(Context context,List<String> pathList) {
		super();
		this.context = context;
		this.pathList = pathList;
		CornersProperty cornersProperty = new CornersProperty();
        cornersProperty.setCornersRadius(10);
        cornersProperty.setCornersType(CornersProperty.CornerType.ALL);
        transformation = new RoundCornersTransformation(context, cornersProperty);
	}

	@Override
	public int getCount() {
		return pathList != null ? pathList.size():0;
	}

	@Override
	public String getItem(int position) {
		return pathList != null ? pathList.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The recycled convertView is ignored, so every call inflates a new row and scales it with
		// AutoUtils.
		convertView=View.inflate(context, R.layout.item_add_card, null);
		AutoUtils.auto(convertView);
		ImageView iv=convertView.findViewById(R.id.iv_item_add_card);
		// pathList is indexed here without a null check; getView runs only for positions below
		// getCount. A failed load shows R.mipmap.add_card, and crossFade(1000) fades the image in
		// over 1000 ms.
		Glide.with(context).load(pathList.get(position)).bitmapTransform(transformation).crossFade(1000).error(R.mipmap.add_card).into(iv);
		return convertView;
	}

}
