/*
 * Lists one customer's cars, with each row showing the plate and insured city plus a quote button
 * and a car-info area. Rows are recycled through a ViewHolder, and each bind attaches a fresh
 * listener holding that row's CarBean, so a click acts on the car now shown. The quote button
 * opens GetQuoteActivity only when the car has a plate, a city and a driving-licence photo and the
 * customer has an ID-card photo; otherwise it shows a toast. The car-info area opens
 * CarInfoActivity for a result with request code 100.
 */
package com.galvolin.baoyitong.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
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
import com.galvolin.baoyitong.bean.CustomeInfo;
import com.galvolin.baoyitong.util.Utils;

import java.util.List;

/**
 * 类描述：客户汽车的列表
 *
 */
public class CustomeCarListAdapter extends BaseAdapter {
    /**
     * Typed as an Activity rather than a Context because the car-info click needs
     * startActivityForResult.
     */
    private Activity context;
    private List<CarBean> carBeanList;
    private CustomeInfo customeInfo;

    public CustomeCarListAdapter(Activity context, CustomeInfo customeInfo) {
        this.context = context;
        this.customeInfo = customeInfo;
        // The car list is read once from customeInfo here, and all later counts and binds use this
        // field.
        this.carBeanList = customeInfo.getCars();
    }

    @Override
    public int getCount() {
        return carBeanList != null ? carBeanList.size() : 0;
    }

    @Override
    public CarBean getItem(int position) {
        return carBeanList != null ? carBeanList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CarBean carBean = carBeanList.get(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_customer_car, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_item_car_plate = convertView.findViewById(R.id.tv_item_car_plate);
            viewHolder.btn_item_car = convertView.findViewById(R.id.btn_item_car);
            viewHolder.tv_item_car_city = convertView.findViewById(R.id.tv_item_car_city);
            viewHolder.btn_item_quote = convertView.findViewById(R.id.btn_item_quote);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null or empty address shows "无" after the city label, and an empty plate shows "暂无车牌".
        viewHolder.tv_item_car_city.setText("承保城市: " + (TextUtils.isEmpty(carBean.getAddress()) ? "无" : carBean.getAddress()));
        viewHolder.tv_item_car_plate.setText(TextUtils.isEmpty(carBean.getCarPlate()) ? "暂无车牌" : carBean.getCarPlate());
        // A new listener is created on every bind, so a recycled row never keeps the previous
        // car's listener.
        MyOnClickListener listener = new MyOnClickListener(carBean);
        viewHolder.btn_item_quote.setOnClickListener(listener);
        viewHolder.btn_item_car.setOnClickListener(listener);
        return convertView;
    }

    class ViewHolder {
        TextView tv_item_car_plate;
        TextView tv_item_car_city;
        RelativeLayout btn_item_car;
        ImageView btn_item_quote;
    }

    /**
     * Switches on the clicked view's id, so one instance serves both the quote button and the
     * car-info area of a row.
     */
    class MyOnClickListener implements View.OnClickListener {
        private CarBean carBean;

        public MyOnClickListener(CarBean carBean){
            this.carBean=carBean;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_item_quote://获取报价
                    // The checks run in order: plate and city first, then photos. For example, a
                    // car with a plate and a city but an empty getDriverLicenseA gets the photo
                    // toast and never reaches the quote screen.
                    if(!TextUtils.isEmpty(carBean.getAddress())&&!TextUtils.isEmpty(carBean.getCarPlate())){
                        if(TextUtils.isEmpty(carBean.getDriverLicenseA())||TextUtils.isEmpty(customeInfo.getIdCardA())){
                            Utils.showToast(context,"请检查身份证照片或行驶证照片是否上传!");
                            return;
                        }
                        Intent intent = new Intent(context, GetQuoteActivity.class);
                        // Both customer and car go in as extras, so CustomeInfo and CarBean must
                        // be Serializable or Parcelable for these putExtra calls to compile.
                        intent.putExtra("customeInfo", customeInfo);
                        intent.putExtra("car",carBean);
                        context.startActivity(intent);
                    }else {
                        Utils.showToast(context,"完善车牌信息和投保城市才能获取报价");
                    }
                    break;
                case R.id.btn_item_car://车辆信息页面
                    Intent intent1 = new Intent(context, CarInfoActivity.class);
                    intent1.putExtra("car",carBean);
                    // The hosting Activity's onActivityResult sees request code 100 when
                    // CarInfoActivity returns.
                    context.startActivityForResult(intent1,100);
                    break;
            }
        }
    }
}
