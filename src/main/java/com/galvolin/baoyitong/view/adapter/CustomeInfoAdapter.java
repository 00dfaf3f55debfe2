/*
 * Lists customers, with each row showing the name plus the plate and insurance expiry time taken
 * from the customer's first car. Rows are recycled through a ViewHolder stored in the view's tag,
 * so the three TextViews are looked up only on first inflation. A null customer list counts as
 * empty in getCount and getItem.
 */
package com.galvolin.baoyitong.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.bean.CarBean;
import com.galvolin.baoyitong.bean.CustomeInfo;

import java.util.List;

/**
 * 类描述：客户列表的adapter
 *
 */
public class CustomeInfoAdapter extends BaseAdapter {
    private Context context;
    private List<CustomeInfo> customes;

    public CustomeInfoAdapter(Context context, List<CustomeInfo> customes) {
        this.context = context;
        this.customes = customes;
    }

    @Override
    public int getCount() {
        return customes == null ? 0 : customes.size();
    }

    @Override
    public CustomeInfo getItem(int position) {
        return customes == null ? null : customes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomeInfo customeInfo = customes.get(position);
        ViewHolder viewHolder = null;
        // With no convertView, the row is inflated from item_costume_item and its three TextViews
        // are cached. A recycled row returns its holder from the tag instead.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_costume_item, null);
            viewHolder.tv_item_custome_car_plate = convertView.findViewById(R.id.tv_item_custome_car_plate);
            viewHolder.tv_item_custome_name = convertView.findViewById(R.id.tv_item_custome_name);
            viewHolder.tv_item_custome_time = convertView.findViewById(R.id.tv_item_custome_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only the first car is used. A customer with no car shows no plate and no expiry.
        CarBean car = customeInfo.getCars() == null || customeInfo.getCars().isEmpty() ? null : customeInfo.getCars().get(0);
        // setText(null) leaves the plate blank, so a recycled row never keeps the previous
        // customer's plate.
        viewHolder.tv_item_custome_car_plate.setText(car == null ? null : car.getCarPlate());
        viewHolder.tv_item_custome_name.setText(customeInfo.getName());

        //设置车险到期时间
        String insTime = car == null ? null : car.getExpireTime();
        // A null insTime blanks the expiry in the same way. For example, a customer whose
        // getCars() is empty shows a name but no plate and no time.
        viewHolder.tv_item_custome_time.setText(insTime);
        return convertView;
    }

    /**
     * Holds the three TextViews of one customer row for reuse across binds.
     */
    class ViewHolder {
        TextView tv_item_custome_car_plate;
        TextView tv_item_custome_name;
        TextView tv_item_custome_time;
    }
}
