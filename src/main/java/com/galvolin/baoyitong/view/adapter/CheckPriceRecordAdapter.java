/*
 * Shows ContentBean records as rows with the plate and address of each record's car. getView
 * reuses rows through a ViewHolder kept in the view's tag, so the two TextViews are looked up only
 * when a row is first inflated and later calls just rebind the text. getCount and getItem treat a
 * null list as empty.
 */
package com.galvolin.baoyitong.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.bean.CarBean;
import com.galvolin.baoyitong.bean.ContentBean;

import java.util.List;

public class CheckPriceRecordAdapter extends BaseAdapter {
    private Context context;
    private List<ContentBean> contentBeanList;

    public CheckPriceRecordAdapter(Context context, List<ContentBean> contentBeanList) {
        this.context = context;
        this.contentBeanList = contentBeanList;
    }

    @Override
    public int getCount() {
        return contentBeanList == null ? 0 : contentBeanList.size();
    }

    @Override
    public ContentBean getItem(int position) {
        // getView reads contentBeanList without this null guard. It is only called while getCount is
        // above zero, so the list is non-null there.
        return contentBeanList == null ? null : contentBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        // A new row is inflated and its TextViews are cached in the tag. A recycled row already
        // carries that holder, so the tag cast in the else branch depends on every row coming from
        // this layout.
        if (convertView == null) {
            viewHolder=new ViewHolder();
            convertView = View.inflate(context, R.layout.item_check_price_record, null);
            viewHolder.tv_check_price_car_plate = convertView.findViewById(R.id.tv_check_price_car_plate);
            viewHolder.tv_check_price_car_addr = convertView.findViewById(R.id.tv_check_price_car_addr);
            convertView.setTag(viewHolder);
        } else {
            viewHolder=(ViewHolder) convertView.getTag();
        }
        // Each ContentBean must carry a non-null car, because getCar() is dereferenced directly.
        CarBean carBean=contentBeanList.get(position).getCar();
        viewHolder.tv_check_price_car_plate.setText(carBean.getCarPlate());
        viewHolder.tv_check_price_car_addr.setText(carBean.getAddress());
        return convertView;
    }

    /**
     * Caches one row's two TextViews so that rebinding a recycled row skips findViewById.
     */
    class ViewHolder {
        TextView tv_check_price_car_plate;
        TextView tv_check_price_car_addr;
    }
}
