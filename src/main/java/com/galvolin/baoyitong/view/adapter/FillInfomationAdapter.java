/*
 * Shows photo rows from a list of image paths, loading each into a rounded-corner ImageView with
 * Glide and labelling it by its position. The first row is labelled as the ID card, the second as
 * the driving licence and each later one as other photos, so the order of the caller's list
 * decides each photo's label. Every getView call inflates a new row instead of reusing
 * convertView.
 */
package com.galvolin.baoyitong.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvolin.baoyitong.R;
import com.bumptech.glide.Glide;
import com.xiaweizi.cornerslibrary.CornersProperty;
import com.xiaweizi.cornerslibrary.RoundCornersTransformation;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class FillInfomationAdapter extends BaseAdapter {
	private Context context;
	private List<String> pathList;
	/**
	 * Shared by all rows, with a radius of 10 on all corners, and built once in the constructor.
	 */
	private RoundCornersTransformation transformation;
	
	public FillInfomationAdapter(Context context,List<String> pathList) {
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
		convertView=View.inflate(context, R.layout.item_fill_infomation, null);
		AutoUtils.auto(convertView);
		ImageView iv=convertView.findViewById(R.id.iv_item_add_card);
		TextView tvImgType=convertView.findViewById(R.id.tv_item_photo_type);
		// For example, three paths get the labels "身份证" at position 0, "行驶证" at position 1 and
		// "其他照片" at position 2. A one-element list shows only the first label.
		if(position == 0){
			tvImgType.setText("身份证");
		}else if(position == 1){
			tvImgType.setText("行驶证");
		}else{
			tvImgType.setText("其他照片");
		}
		// pathList is indexed without a null check because getView runs only for positions below
		// getCount. Failed loads show R.mipmap.add_card.
		Glide.with(context).load(pathList.get(position)).bitmapTransform(transformation).crossFade(1000).error(R.mipmap.add_card).into(iv);
		return convertView;
	}

}
