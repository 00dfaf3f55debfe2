/*
 * Shows the hot-city names from resources in a grid and returns the tapped city to the caller.
 */
package com.galvolin.baoyitong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.view.adapter.SelectHotCityAdapter;

/**
 * 选择城市 (热门城市): answers RESULT_OK with "city".
 */
public class HomeSelectCityActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_select_city);
        ((TextView) findViewById(R.id.tv_title_bar_title)).setText("选择城市");
        findViewById(R.id.iv_title_bar_back).setOnClickListener(v -> finish());
        // The same final array feeds the adapter and the click handler, so the tapped position
        // indexes the names shown; for example position 2 returns the third entry.
        final String[] citys = getResources().getStringArray(R.array.hot_city);
        GridView gvHomeSelectCity = findViewById(R.id.gv_home_select_city);
        gvHomeSelectCity.setAdapter(new SelectHotCityAdapter(this, citys));
        gvHomeSelectCity.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("city", citys[position]));
            finish();
        });
    }
}
