/*
 * Lists a customer's orders as car rows, each showing the plate and the insured city. Both buttons
 * in a row share one MyOnClickListener, which tells them apart by view id. One button opens car
 * details for a result with request code 100, and the other opens the quote screen with the
 * customer and the order. The context is kept as an Activity because startActivityForResult needs
 * one.
 */
package com.galvolin.baoyitong.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.activity.CarInfoActivity;
import com.galvolin.baoyitong.activity.GetQuoteActivity;
import com.galvolin.baoyitong.bean.CarBean;
import com.galvolin.baoyitong.bean.ContentBean;
import com.galvolin.baoyitong.bean.CustomeInfo;

import java.util.List;

public class RelatedOrdersAdapter extends BaseAdapter {

	private Activity context;
	private List<ContentBean> contentBeanList;
	private CustomeInfo customeInfo;

	public RelatedOrdersAdapter(Activity context, CustomeInfo customeInfo, List<ContentBean> contentBeanList) {
		this.context = context;
		this.customeInfo = customeInfo;
		this.contentBeanList = contentBeanList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty. getView does not check for null and relies on getCount
		// returning 0.
		return contentBeanList != null ? contentBeanList.size() : 0;
	}

	@Override
	public ContentBean getItem(int position) {
		return contentBeanList != null ? contentBeanList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		ContentBean contentBean = contentBeanList.get(position);
		// Every ContentBean needs a non-null car, because its address and plate fill the row.
		CarBean car = contentBean.getCar();
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_customer_car, null);
			holder = new ViewHolder();
			holder.tv_item_car_plate = convertView.findViewById(R.id.tv_item_car_plate);
			holder.btn_item_car = convertView.findViewById(R.id.btn_item_car);
			holder.tv_item_car_city = convertView.findViewById(R.id.tv_item_car_city);
			holder.btn_item_quote = convertView.findViewById(R.id.btn_item_quote);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_item_car_city.setText("承保城市: " + car.getAddress());
		holder.tv_item_car_plate.setText(car.getCarPlate());
		// A new listener is made on each bind so that a recycled row acts on the order it now
		// shows.
		MyOnClickListener myOnClickListener = new MyOnClickListener(contentBean);
		holder.btn_item_quote.setOnClickListener(myOnClickListener);
		holder.btn_item_car.setOnClickListener(myOnClickListener);
		return convertView;
	}

	class ViewHolder {
		TextView tv_item_car_plate;
		RelativeLayout btn_item_car;
		TextView tv_item_car_city;
		ImageView btn_item_quote;
	}


	class MyOnClickListener implements View.OnClickListener {
		private ContentBean contentBean;

		public MyOnClickListener(ContentBean contentBean) {
			this.contentBean = contentBean;
		}

		@Override
		public void onClick(View v) {
			// Switching on the clicked view's id lets one listener serve both buttons. Any other
			// id does nothing.
			switch (v.getId()) {
				case R.id.btn_item_car:// 车辆资料
					Intent intent = new Intent(context, CarInfoActivity.class);
					intent.putExtra("car", contentBean.getCar());
					// The result returns to the hosting activity's onActivityResult with request
					// code 100.
					context.startActivityForResult(intent, 100);
					break;
				case R.id.btn_item_quote://获取报价
					Intent intentOne = new Intent(context, GetQuoteActivity.class);
					intentOne.putExtra("customeInfo", customeInfo);
					intentOne.putExtra("contentBean", contentBean);
					// Started without a result, this passes the adapter-wide customer together
					// with this row's order.
					context.startActivity(intentOne);
					break;
				default:
					break;
			}
		}
	}


}
