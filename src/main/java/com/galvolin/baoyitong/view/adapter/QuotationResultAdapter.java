/*
 * Lists the offer intentions of one ContentBean as quotation rows, each showing the insurer and
 * the total price with a ￥ prefix. Both buttons in a row start another activity with that row's
 * offer and the whole ContentBean, then finish the host, so the context must be an Activity. A
 * null ContentBean or a null offer list gives zero rows.
 */
package com.galvolin.baoyitong.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.activity.ConfirmOrderActivity;
import com.galvolin.baoyitong.activity.IssueAndCompleteActivity;
import com.galvolin.baoyitong.bean.ContentBean;
import com.galvolin.baoyitong.bean.OfferIntentionBean;

import java.util.List;

public class QuotationResultAdapter extends BaseAdapter {
	private Context context;
	private ContentBean contentBean;
	private List<OfferIntentionBean> infos;

	public QuotationResultAdapter(Context context, ContentBean contentBean) {
		this.context = context;
		this.contentBean = contentBean;
		// infos stays null when contentBean is null. getCount and getItem check for that, but
		// getView does not and relies on getCount returning 0.
		if (contentBean != null) infos = contentBean.getOfferIntention();
	}

	@Override
	public int getCount() {
		return infos == null ? 0 : infos.size();
	}

	@Override
	public OfferIntentionBean getItem(int position) {
		return infos == null ? null : infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Final so that both click listeners capture this position's offer.
		final OfferIntentionBean offerIntentionBean = infos.get(position);
		// Views are looked up once per inflated row and cached in its tag, and recycled rows reuse
		// that holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_quotation_result, null);
			holder.tv_item_quotation__company = convertView.findViewById(R.id.tv_item_quotation__company);
			holder.tv_item_quotation_result_price = convertView.findViewById(R.id.tv_item_quotation_result_price);
			holder.iv_quotation_show = convertView.findViewById(R.id.iv_quotation_show);
			holder.tv_itme_quotation_bonus = convertView.findViewById(R.id.tv_itme_quotation_bonus);
			holder.btn_itme_quotation_insure = convertView.findViewById(R.id.btn_itme_quotation_insure);
			holder.btn_itme_quotation_look_price = convertView.findViewById(R.id.btn_itme_quotation_look_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 查看报价
		holder.btn_itme_quotation_look_price.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both listeners are replaced on every getView, so a recycled row never opens the
				// previous offer. This button also sends from as "1".
				Intent intent = new Intent(context, IssueAndCompleteActivity.class);
				intent.putExtra("OfferIntention", offerIntentionBean);
				intent.putExtra("contentBean", contentBean);
				intent.putExtra("from", "1");
				context.startActivity(intent);
				((Activity) context).finish();
			}
		});
		// 马上投保
		holder.btn_itme_quotation_insure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the same two extras as the look-price button, but without a from extra.
				Intent intent = new Intent(context, ConfirmOrderActivity.class);
				intent.putExtra("OfferIntention", offerIntentionBean);
				intent.putExtra("contentBean", contentBean);
				context.startActivity(intent);
				((Activity) context).finish();
			}
		});
		// Only the company and price are set here, so the other cached views keep whatever the
		// layout gives them.
		holder.tv_item_quotation__company.setText(offerIntentionBean.getInsurCompany());
		holder.tv_item_quotation_result_price.setText("￥" + offerIntentionBean.getTotalPrice());
		return convertView;
	}

	class ViewHolder {
		TextView tv_item_quotation__company;
		TextView tv_item_quotation_result_price;
		TextView tv_itme_quotation_bonus;
		TextView btn_itme_quotation_insure;
		ImageView iv_quotation_show;
		TextView btn_itme_quotation_look_price;
	}
}
