/*
 * Hosts the three bottom tabs. Two are fragments kept alive together in one container and switched
 * by show and hide; the third is a view in the activity layout toggled by visibility. selectTab
 * handles both cases and recolours the tab labels. The nickname on the mine tab comes from the
 * stored login answer and is read again when the account screen returns RESULT_OK for request 1.
 */
package com.galvolin.baoyitong.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.bean.UserBen;
import com.galvolin.baoyitong.fragment.customer.CustomerFragment;
import com.galvolin.baoyitong.fragment.home.HomeFragment;
import com.galvolin.baoyitong.manager.Const;

/**
 * 主页: 首页 / 客户 / 我的. Both fragments are added at creation (CustomerFragment must listen for
 * CloseEventBean from the start); 我的 is a plain view of this layout.
 */
public class MainActivity extends BaseActivity {

    /**
     * The index matches the tab index for the first two tabs; tab 2 has no fragment, so selectTab
     * loops over just these two.
     */
    private Fragment[] fragments = new Fragment[2];
    private TextView[] tabs;
    private View llMainMine;
    private TextView tvMainNick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        llMainMine = findViewById(R.id.ll_main_mine);
        tvMainNick = findViewById(R.id.tv_main_nick);
        // 我的 的标题栏 (fragment_custome 有自己的标题栏, 所以在 llMainMine 里查找)
        ((TextView) llMainMine.findViewById(R.id.tv_title_bar_title)).setText("我的");
        llMainMine.findViewById(R.id.iv_title_bar_back).setVisibility(View.GONE);

        FragmentManager fm = getSupportFragmentManager();
        // After a restart the fragment manager restores fragments by tag; looking them up first
        // keeps new copies from being added on top of the restored ones.
        fragments[0] = fm.findFragmentByTag("0");
        fragments[1] = fm.findFragmentByTag("1");
        // Only the first tag is checked, since both fragments are added in one transaction and so
        // either both exist or neither does.
        if (fragments[0] == null) {
            fragments[0] = new HomeFragment();
            fragments[1] = new CustomerFragment();
            fm.beginTransaction().add(R.id.fl_main_content, fragments[0], "0")
                    .add(R.id.fl_main_content, fragments[1], "1").commit();
        }

        tabs = new TextView[]{findViewById(R.id.tv_main_home),
                findViewById(R.id.tv_main_customer), findViewById(R.id.tv_main_mine)};
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local so each lambda captures its own index.
            final int index = i;
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
        // Called after the fragments are added and the tabs are built, since it needs both; a
        // restored activity also starts on the home tab.
        selectTab(0);

        findViewById(R.id.tv_main_account).setOnClickListener(v -> startActivityForResult(new Intent(this, AccountInfoActivity.class), 1));
        findViewById(R.id.tv_main_order).setOnClickListener(v -> startActivity(new Intent(this, MyOrderActivity.class).putExtra("from", 0)));
        findViewById(R.id.tv_main_record).setOnClickListener(v -> startActivity(new Intent(this, CheckPriceRecordActivity.class)));
        findViewById(R.id.tv_main_phone).setOnClickListener(v -> startActivity(new Intent(this, ForgetPwdStep1Activity.class).putExtra("from", "modifyPhone")));
        showNick();
    }

    /**
     * 切换标签: 0 首页, 1 客户, 2 我的
     */
    private void selectTab(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // For tab 2 both fragments are hidden and only the mine view is shown.
            if (i == index) ft.show(fragments[i]);
            else ft.hide(fragments[i]);
        }
        ft.commit();
        llMainMine.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == index ? Color.BLUE : Color.GRAY);
        }
    }

    /**
     * 显示登录返回 (userInfo) 里的昵称, 没有昵称时显示账号
     */
    private void showNick() {
        String info = getSharedPreferences(Const.SP_NAME, MODE_PRIVATE).getString(Const.USER_INFO, null);
        // Nothing is shown when no login answer is stored.
        if (TextUtils.isEmpty(info)) return;
        UserBen.UserInfo data = JSON.parseObject(info, UserBen.class).getData();
        if (data != null) {
            tvMainNick.setText(TextUtils.isEmpty(data.getNick()) ? data.getName() : data.getNick());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 账户信息保存后重新读取昵称
        if (requestCode == 1 && resultCode == RESULT_OK) showNick();
    }
}
