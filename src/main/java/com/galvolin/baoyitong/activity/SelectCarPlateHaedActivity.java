/*
 * Builds a plate prefix from one character in citys and one letter in plates, which can be picked
 * in either order from a list and a grid. Each tap stores its choice, highlights the tapped view
 * and restores the view highlighted before it. Once both city and letter are set, the prefix is
 * returned under "head" with RESULT_OK and the screen closes; until then a toast asks for the
 * missing part.
 */
package com.galvolin.baoyitong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.util.Utils;
import com.galvolin.baoyitong.view.adapter.SelectCarPlateAdapter;
import com.galvolin.baoyitong.view.adapter.SelectCarPlateCityAdapter;

public class SelectCarPlateHaedActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    /**
     * The adapter gets this same array, and row positions index straight into it, so its order
     * sets what each row returns.
     */
    private String[] citys = {"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼", "使", "领"};
    private String[] plates = {"A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    @Bind(R.id.lv_select_car_plate_city)
    ListView lvSelectCarPlateCity;
    @Bind(R.id.gv_select_car_plate)
    GridView gvSelectCarPlate;

    /**
     * Both stay null until tapped; TextUtils.isEmpty treats null as empty, so the checks below
     * work before any choice is made.
     */
    private String city;
    private String letter;
    /**
     * The views currently highlighted, kept so the next tap can restore their normal look.
     */
    private TextView lastCarCityView;
    private TextView lastCarLetterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_car_plate_haed);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitleBarTitle.setText("选择车牌");
        SelectCarPlateCityAdapter cityListAdapter = new SelectCarPlateCityAdapter(this, citys);
        lvSelectCarPlateCity.setAdapter(cityListAdapter);
        lvSelectCarPlateCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                city = citys[position];
                // Each row view of the city list is assumed to be a TextView.
                TextView sv = (TextView) view;
                sv.setTextColor(getResources().getColor(R.color.item_select_car_plate_select));

                // Skipped when the same row is tapped again, because that would undo the highlight
                // just applied.
                if (lastCarCityView != null && lastCarCityView != sv) {
                    lastCarCityView.setTextColor(getResources().getColor(R.color.item_select_car_plate_city));
                }
                lastCarCityView = sv;
                if (TextUtils.isEmpty(letter)) {
                    Utils.showToast(SelectCarPlateHaedActivity.this, "请选择车牌首字母");
                } else {
                    Intent intent = new Intent();
                    // With 京 and A chosen, the returned value is 京A.
                    intent.putExtra("head", city + letter);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        SelectCarPlateAdapter carPlateAdapter = new SelectCarPlateAdapter(this, plates);
        gvSelectCarPlate.setAdapter(carPlateAdapter);
        gvSelectCarPlate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                letter = plates[position];
                TextView tv = (TextView) view;
                tv.setBackgroundResource(R.mipmap.item_plate_text_select);
                if (lastCarLetterView != null && lastCarLetterView != tv) {
                    lastCarLetterView.setBackgroundResource(R.mipmap.item_plate_text);
                }
                lastCarLetterView = tv;
                // If the letter is picked first, this toast shows, and the later city tap
                // completes the choice.
                if (TextUtils.isEmpty(city)) {
                    Utils.showToast(SelectCarPlateHaedActivity.this, "请选择省份简称");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("head", city + letter);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });
    }


    @OnClick(R.id.iv_title_bar_back)
    public void onClick() {
        finish();
    }
}
