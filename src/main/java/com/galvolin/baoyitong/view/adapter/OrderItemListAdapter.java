/*
 * Lists orders (ContentBean) in one of three row layouts chosen by the from code given to the
 * constructor: 1 for the quote list, 4 for issued orders and 6 for completed ones. Each bind shows
 * plate, insurance date, price and company, then attaches a MyOnclick holding that row's order to
 * the layout's buttons. The button handlers open the quote, quotation-result, detail or payment
 * screens and finish the hosting Activity. In mode 4 a click on the whole row opens
 * IssueAndCompleteActivity without finishing. from is set only in the constructor, so every
 * recycled row matches the layout its holder was built for.
 */
package com.galvolin.baoyitong.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.activity.GetQuoteActivity;
import com.galvolin.baoyitong.activity.IssueAndCompleteActivity;
import com.galvolin.baoyitong.activity.OrderDetailsActivity;
import com.galvolin.baoyitong.activity.Paymen2DimensionalActivity;
import com.galvolin.baoyitong.activity.QuotationResultActivity;
import com.galvolin.baoyitong.bean.ContentBean;
import com.galvolin.baoyitong.bean.OfferIntentionBean;
import com.galvolin.baoyitong.util.Utils;

import java.util.List;

public class OrderItemListAdapter extends BaseAdapter {
    /**
     * Picks both the row layout and the button wiring, and only 1, 4 and 6 are handled. Any other
     * value leaves a fresh convertView null, and the shared findViewById calls after the switch
     * then throw.
     */
    private int from = 1;//类型是哪个界面在调用
    /**
     * An Activity so the click handlers can call finish after starting the next screen.
     */
    private Activity context;
    private List<ContentBean> contentBeanList;

    public OrderItemListAdapter(Activity context, List<ContentBean> contentBeanList, int type) {
        this.context = context;
        this.contentBeanList = contentBeanList;
        this.from = type;
    }

    @Override
    public int getCount() {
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
        final ContentBean contentBean = contentBeanList.get(position);
        // Logs each bound order's id at error level under the tag "报价".
        Log.e("报价", contentBean.getId());
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Each mode finds only its own buttons and leaves the other button fields null, so the
            // listener switch further down must branch on the same from value.
            switch (from) {
                case 1:
                    convertView = View.inflate(context, R.layout.item_order_list_item, null);
                    viewHolder.btn_item_order_apply_price=convertView.findViewById(R.id.btn_item_order_apply_price);
                    viewHolder.btn_item_order_view_price=convertView.findViewById(R.id.btn_item_order_view_price);
                    break;
                case 4:
                    convertView = View.inflate(context, R.layout.item_order_list_item_issue, null);
                    viewHolder.btn_item_order_complete_order = convertView.findViewById(R.id.btn_item_order_complete_order);
                    viewHolder.btn_item_order_pay = convertView.findViewById(R.id.btn_item_order_pay);
                    // Only mode 4 keeps the root view, for the row-wide click listener set during
                    // binding.
                    viewHolder.rootView=convertView;
                    break;
                case 6:
                    convertView = View.inflate(context, R.layout.item_order_list_item_complete, null);
                    viewHolder.btn_item_order_view_details=convertView.findViewById(R.id.btn_item_order_view_details);
                    viewHolder.btn_item_order_again_com=convertView.findViewById(R.id.btn_item_order_again_com);
                    break;
            }
            // These four TextViews are looked up after the switch for every mode, so all three
            // layouts must contain them.
            viewHolder.tv_item_order_car_plate = convertView.findViewById(R.id.tv_item_order_car_plate);
            viewHolder.tv_item_order_car_time = convertView.findViewById(R.id.tv_item_order_car_time);
            viewHolder.tv_item_order_insur_price = convertView.findViewById(R.id.tv_item_order_insur_price);
            viewHolder.tv_item_order_insur_company=convertView.findViewById(R.id.tv_item_order_insur_company);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        List<OfferIntentionBean> offerIntention = contentBean.getOfferIntention();
        // With no offers the row shows "￥0" and "无" in every mode, even though modes 4 and 6 would
        // otherwise read the price and company from the order itself.
        if (offerIntention != null && offerIntention.size() > 0) {
            OfferIntentionBean ofBean = offerIntention.get(0);
            if(from==1){
                // Mode 1 shows the first offer's total price and insurer, with "空" replacing an
                // empty company name.
                viewHolder.tv_item_order_insur_price.setText("￥" + (TextUtils.isEmpty(ofBean.getTotalPrice()+"")?"0":ofBean.getTotalPrice()));
                viewHolder.tv_item_order_insur_company.setText(TextUtils.isEmpty(ofBean.getInsurCompany()) ? "空" : ofBean.getInsurCompany());
            }else{
                // Modes 4 and 6 show the order's own price and insurer, again with "空" for an
                // empty company.
                viewHolder.tv_item_order_insur_price.setText("￥" + (TextUtils.isEmpty(contentBean.getPrice()+"")?"0":contentBean.getPrice()));
                viewHolder.tv_item_order_insur_company.setText(TextUtils.isEmpty(contentBean.getInsurCompany()) ? "空" : contentBean.getInsurCompany());
            }
        }else{
            viewHolder.tv_item_order_insur_price.setText("￥0");
            viewHolder.tv_item_order_insur_company.setText("无");
        }
        // Every order must carry a non-null car, because getCar() is dereferenced here.
        viewHolder.tv_item_order_car_plate.setText(contentBean.getCar().getCarPlate());
        viewHolder.tv_item_order_car_time.setText(contentBean.getInsDt());
        // A new listener is made per bind, so each button acts on the order now in the row and not
        // on one shown before recycling.
        MyOnclick onclick = new MyOnclick(contentBean);

        switch (from) {
            case 1://报价列表
                viewHolder.btn_item_order_apply_price.setOnClickListener(onclick);
                viewHolder.btn_item_order_view_price.setOnClickListener(onclick);
                break;
            case 4://出单完成
                viewHolder.btn_item_order_complete_order.setOnClickListener(onclick);
                // The complete-order button gets a listener but is hidden with INVISIBLE, which
                // keeps its space in the row.
                viewHolder.btn_item_order_complete_order.setVisibility(View.INVISIBLE);
                viewHolder.btn_item_order_pay.setOnClickListener(onclick);
                // A row click hands on the first offer; an order with none opens without one.
                viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the MyOnclick paths, this handler does not finish the list
                        // Activity.
                        Intent intent = new Intent(context, IssueAndCompleteActivity.class);
                        intent.putExtra("OfferIntention", offerIntention != null && offerIntention.size() > 0 ? offerIntention.get(0) : null);
                        intent.putExtra("contentBean", contentBean);
                        intent.putExtra("from", "3");
                        context.startActivity(intent);
                    }
                });
                break;
            case 6:
                viewHolder.btn_item_order_view_details.setOnClickListener(onclick);
                viewHolder.btn_item_order_again_com.setOnClickListener(onclick);
                // GONE hides the re-issue button and removes its space, so only view-details stays
                // clickable in completed rows.
                viewHolder.btn_item_order_again_com.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }

    /**
     * Holds fields for all three layouts. In any one mode only the four shared TextViews and that
     * mode's two buttons are set, plus rootView in mode 4.
     */
    class ViewHolder {
        TextView tv_item_order_car_plate;
        TextView tv_item_order_insur_company;
        TextView tv_item_order_car_time;
        TextView tv_item_order_insur_price;
        TextView btn_item_order_apply_price;//申请报价
        TextView btn_item_order_view_price;//查看报价
        TextView btn_item_order_complete_order;//订单完成
        TextView btn_item_order_pay;//支付
        TextView btn_item_order_view_details;//查看详情
        TextView btn_item_order_again_com;//重新出单
        View rootView;
    }

    /**
     * Dispatches on the clicked view's id. Each handled case starts its screen with this order's
     * data as extras and then finishes the hosting Activity.
     */
    class MyOnclick implements View.OnClickListener {
        private ContentBean contentBean;

        public MyOnclick(ContentBean contentBean) {
            this.contentBean = contentBean;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_item_order_apply_price://申请报价
                    Intent intent = new Intent(context, GetQuoteActivity.class);
                    intent.putExtra("contentBean", contentBean);
                    context.startActivity(intent);
                    context.finish();
                    break;
                case R.id.btn_item_order_view_price://查看报价
                    Intent quotation = new Intent(context, QuotationResultActivity.class);
                    quotation.putExtra("contentBean", contentBean);
                    context.startActivity(quotation);
                    context.finish();
                    break;
                case R.id.btn_item_order_view_details://查看订单详情
                    Intent orderDeatil = new Intent(context, OrderDetailsActivity.class);
                    orderDeatil.putExtra("contentBean", contentBean);
                    context.startActivity(orderDeatil);
                    context.finish();
                    break;
                case R.id.btn_item_order_pay://支付/去支付
                    // The payment checks run in order: an empty pay link shows the no-QR-code
                    // toast first, then order status 6 shows the already-paid toast. For example,
                    // status 6 with an empty link gets only the first message.
                    if (TextUtils.isEmpty(contentBean.getPayLink())) {
                        Utils.showToast(context, "暂时无支付二维码!请稍后再试!");
                        return;
                    }
                    if(contentBean.getOrderStatus()==6){
                        Utils.showToast(context,"该订单已支付");
                        return;
                    }
                    Intent pay2DimenIntent = new Intent(context, Paymen2DimensionalActivity.class);
                    // The payment screen receives only the pay link and the order id, not the
                    // whole order.
                    pay2DimenIntent.putExtra("payLink", contentBean.getPayLink());
                    pay2DimenIntent.putExtra("id",contentBean.getId());
                    context.startActivity(pay2DimenIntent);
                    context.finish();
                    break;
            }
        }
    }
}
