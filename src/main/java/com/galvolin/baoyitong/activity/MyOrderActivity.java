/*
 * Shows the order management screen, where a tab strip with three titles drives a pager of three
 * order fragments in the same order as the titles. The tab shown first comes from the launching
 * intent's "from" int. Views are bound in onCreate before initView reads them and are unbound in
 * onDestroy, and the back button closes the screen.
 */
package com.galvolin.baoyitong.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.fragment.order.ApplyPriceFragment;
import com.galvolin.baoyitong.fragment.order.CompleteFragment;
import com.galvolin.baoyitong.fragment.order.IssueFragment;
import com.galvolin.baoyitong.view.adapter.TabViewPagerAdapter;
import com.gigamole.navigationtabstrip.NavigationTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理
 */

public class MyOrderActivity extends BaseActivity {

    @Bind(R.id.nts_order_manager_title)
    NavigationTabStrip titleBar;
    @Bind(R.id.nsvp_order_manager)
    ViewPager nsvpOrderManager;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;

    private List<Fragment> fragmentList;
    /**
     * Index of the tab to open first; it is 0, the first tab, when the intent carries no value.
     */
    private int from = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitleBarTitle.setText("订单");

        // Valid values are 0 to 2, one for each of the three pages added below.
        from = getIntent().getIntExtra("from", 0);

        titleBar.setTitles("申请报价" , "出单" , "完成");
        titleBar.setTitleSize(45);
        titleBar.setStripWeight(6);
        titleBar.setStripFactor(1);
        titleBar.setStripType(NavigationTabStrip.StripType.LINE);
        titleBar.setStripGravity(NavigationTabStrip.StripGravity.BOTTOM);
        titleBar.setCornersRadius(3);
        titleBar.setAnimationDuration(100);

        // The order must match the titles set above, so position 0 is the page for the first
        // title, and so on.
        fragmentList = new ArrayList<>();
        fragmentList.add(new ApplyPriceFragment()  );//申请报价
        fragmentList.add(new IssueFragment()  );//出单
        fragmentList.add(new CompleteFragment()  );//完成

        nsvpOrderManager.setAdapter(new TabViewPagerAdapter(getSupportFragmentManager() , fragmentList));
        // A limit equal to the page count, 3, keeps every fragment alive while the user switches
        // tabs, so no page is rebuilt.
        nsvpOrderManager.setOffscreenPageLimit(fragmentList.size());

        // Links the strip and the pager so each follows the other, starting on index "from".
        titleBar.setViewPager(nsvpOrderManager , from);
    }

    @OnClick({R.id.iv_title_bar_back, R.id.tv_title_bar_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_bar_back:  // 返回
                finish();
                break;
            case R.id.tv_title_bar_right:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
