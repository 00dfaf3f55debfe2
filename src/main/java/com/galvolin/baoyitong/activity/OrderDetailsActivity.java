/*
 * Shows one order's details from a ContentBean passed in the launching intent under "contentBean".
 * Insurer, price and time come from its first offer intention, and car plate and insurance city
 * come from the bean itself. Without that extra only the title is set. The details button passes
 * the order on to IssueAndCompleteActivity and closes this screen, while back just closes it.
 */
package com.galvolin.baoyitong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.bean.ContentBean;


/**
 * 订单详情
 */
public class OrderDetailsActivity extends BaseActivity {


    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;

    @Bind(R.id.tv_order_details_car_plate)
    TextView tvOrderDetailsCarPlate;
    @Bind(R.id.tv_order_details_city)
    TextView tvOrderDetailsCity;
    @Bind(R.id.tv_order_details_company)
    TextView tvOrderDetailsCompany;
    @Bind(R.id.tv_order_details_price)
    TextView tvOrderDetailsPrice;
    @Bind(R.id.tv_order_details_time)
    TextView tvOrderDetailsTime;

    /**
     * Set once in initView; it is null when the intent has no "contentBean" extra.
     */
    private ContentBean contentBean;  //订单列表显示的数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        contentBean = (ContentBean) getIntent().getSerializableExtra("contentBean");//报价信息

        tvTitleBarTitle.setText("订单详情");

        if(contentBean != null){
            // Company, price and time all come from the first offer intention. The list must hold
            // at least one OfferIntentionBean, or get(0) throws.
            tvOrderDetailsCompany.setText(contentBean.getOfferIntention().get(0).getInsurCompany());
            tvOrderDetailsCarPlate.setText(contentBean.getCar().getCarPlate());
            tvOrderDetailsCity.setText(contentBean.getInsurCity());
            // The total is appended after the yuan sign, so a total of 1200 shows as "￥1200".
            tvOrderDetailsPrice.setText("￥" + contentBean.getOfferIntention().get(0).getTotalPrice());
            tvOrderDetailsTime.setText(contentBean.getOfferIntention().get(0).getInsDt());
        }

    }

    @OnClick({R.id.iv_title_bar_back, R.id.btn_order_deatils})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_bar_back:  // 返回
                finish();
                break;
            case R.id.btn_order_deatils:
                // Sends the first offer intention and the whole bean, with "from" as the String
                // "2" rather than an int, then finishes so that back does not return here. This
                // needs a non-null contentBean with at least one offer intention.
                Intent intent = new Intent(this, IssueAndCompleteActivity.class);
                intent.putExtra("OfferIntention", contentBean.getOfferIntention().get(0));
                intent.putExtra("contentBean", contentBean);
                intent.putExtra("from", "2");
                startActivity(intent);
                finish();
                break;
        }
    }



}
