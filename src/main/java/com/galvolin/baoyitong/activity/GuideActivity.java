/*
 * Shows three full-screen introduction pages in a ViewPager, each inflated from the same item
 * layout with a different image loaded through Glide. Pages fade as they slide, because the page
 * transformer sets each page's alpha from its offset from the center.
 */
package com.galvolin.baoyitong.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.view.adapter.GuideViewPageerAdpter;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {

    private List<View> tabViews;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this call comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager
                .LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        initView();
    }

    private void initView() {
        viewPager = findViewById(R.id.view_page);
        initData();
        GuideViewPageerAdpter adpter = new GuideViewPageerAdpter(this, tabViews);
        viewPager.setAdapter(adpter);
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Alpha is | |position| - 1 |. The centered page at 0 gives 1, ±0.5 gives 0.5, and
                // ±1, a page fully off to one side, gives 0.
                float alpha = Math.abs(Math.abs(position) - 1);
                page.setAlpha(alpha);

            }
        });
    }

    private void initData() {
        tabViews = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, so the layout params on the item layout's root are ignored.
        View view1 = inflater.inflate(R.layout.guide_item_layout, null);
        ImageView ivStep1 = view1.findViewById(R.id.iv_guide_setp);
        Glide.with(this).load(R.mipmap.guide_1).into
                (ivStep1);

        View view2 = inflater.inflate(R.layout.guide_item_layout, null);
        ImageView ivStep2 = view2.findViewById(R.id.iv_guide_setp);
        Glide.with(this).load(R.mipmap.guide_2).into
                (ivStep2);

        View view3 = inflater.inflate(R.layout.guide_item_layout, null);
        ImageView ivStep3 = view3.findViewById(R.id.iv_guide_setp);
        Glide.with(this).load(R.mipmap.guide_3).into
                (ivStep3);
        // The order of these adds is the page order; Glide fills each image later, after the view
        // is already built.
        tabViews.add(view1);
        tabViews.add(view2);
        tabViews.add(view3);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
