/*
 * Home screen that collects a name, a city and a plate, shows a banner of logo images fetched from
 * the server, and routes to other screens. onCreateView binds the views, wires the plate switch
 * and starts the image request; the response later fills imgPathList and starts the banner. City
 * and plate prefix come back from pickers through onActivityResult under request codes 100 and
 * 200. The submit button checks the collected values before passing them on as intent extras. The
 * view fields are null between onDestroyView and the next onCreateView, and the network callbacks
 * check for that.
 */
package com.galvolin.baoyitong.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.activity.FillInformationActivity;
import com.galvolin.baoyitong.activity.HomeSelectCityActivity;
import com.galvolin.baoyitong.activity.MyOrderActivity;
import com.galvolin.baoyitong.activity.SelectCarPlateHaedActivity;
import com.galvolin.baoyitong.activity.YiDianActivity;
import com.galvolin.baoyitong.bean.LogoImgBean;
import com.galvolin.baoyitong.manager.API;
import com.galvolin.baoyitong.manager.Const;
import com.galvolin.baoyitong.util.Utils;
import com.galvolin.baoyitong.view.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HomeFragment extends Fragment  {

    @Bind(R.id.banner_home)
    Banner bannerHome;
    @Bind(R.id.et_home_name)
    EditText etHomeName;
    @Bind(R.id.tv_home_city)
    TextView tvHomeCity;
    @Bind(R.id.tv_home_car_plate_head)
    TextView tvHomeCarPlateHead;
    @Bind(R.id.ll_home_select_car_head)
    LinearLayout llHomeSelectCarHead;
    @Bind(R.id.et_home_car_plate)
    EditText etHomeCarPlate;
    @Bind(R.id.sw_home_has_car_plate)
    Switch swHomeHasCarPlate;
    @Bind(R.id.btn_home_select_city)
    LinearLayout btnHomeSelectCity;
    @Bind(R.id.tv_home_has_car_plate)
    TextView tvHomeHasCarPlate;
    @Bind(R.id.btn_home_see)
    TextView btnHomeSee;

    /**
     * 1 means a plate number is expected and 0 means the car has no plate yet. It mirrors the
     * switch (off gives 1, on gives 0) and is sent on as the string "1" or "0".
     */
    private int hasCarPlate = 1;
    private List<String> imgPathList;//图片路径
    /**
     * Null until the city picker returns a result, and submission is refused while it is empty.
     */
    private String city;
    /**
     * Prefix shown until the plate-head picker returns. It becomes null if that result carries no
     * "head" extra.
     */
    private String carPlateHead = "浙A" ;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // The fields must be bound before initView and getImgPath, because both use them.
        ButterKnife.bind(this, view);

        initView();
        getImgPath();
        return view;
    }


    private void initView() {
        // Checking the switch locks the plate field and fills in a placeholder, and unchecking it
        // unlocks the field. hasCarPlate is set in the same branch, so the validation in onClick
        // follows the switch.
        swHomeHasCarPlate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    llHomeSelectCarHead.setVisibility(View.GONE);

                    etHomeCarPlate.setFocusable(false);
                    etHomeCarPlate.setFocusableInTouchMode(false);
                    etHomeCarPlate.setText("新车未上牌");
                    hasCarPlate = 0;
                } else {
                    llHomeSelectCarHead.setVisibility(View.VISIBLE);
                    etHomeCarPlate.setFocusableInTouchMode(true);
                    etHomeCarPlate.setFocusable(true);
                    etHomeCarPlate.requestFocus();
                    etHomeCarPlate.setText("");// 去掉占位文字, 车牌要重新输入
                    hasCarPlate = 1;
                }
            }
        });
    }

    /**
     * Called only from a successful logo response, after imgPathList has been refilled. An empty
     * data array still starts the banner, just with an empty list.
     */
    private void initBanner() {
        //设置banner样式
        bannerHome.setBannerStyle(1);
        //设置图片加载器
        bannerHome.setImageLoader(new GlideImageLoader());
        //设置图片集合
        bannerHome.setImages(imgPathList);
        //设置banner动画效果
        bannerHome.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        bannerHome.isAutoPlay(true);
        //设置轮播时间
        bannerHome.setDelayTime(1500);
        //设置指示器位置（当banner模式中有指示器时）
        bannerHome.setIndicatorGravity(7);
        //banner设置方法全部调用完毕时最后调用
        bannerHome.start();
    }

    public void getImgPath() {
        // A fresh list is made on each call. onSuccess clears and refills it, so a later response
        // replaces the paths rather than appending to them.
        imgPathList = new ArrayList<>();

        RequestParams params = new RequestParams(Const.getURL() + API.logo);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // ButterKnife.unbind in onDestroyView nulls the fields, so a response that arrives
                // after the view is gone is ignored instead of touching the views.
                if (bannerHome == null) {
                    return;// 视图已销毁 (unbind)
                }
                LogoImgBean imgBean = JSON.parseObject(result, LogoImgBean.class);
                // A reply that parses but reports failure shows its message and leaves the banner
                // unstarted.
                if (imgBean.getSuccess()) {
                    imgPathList.clear();
                    List<String> datas = imgBean.getData();
                    if (datas != null && datas.size() > 0) {
                        imgPathList.addAll(imgBean.getData());
                    }
                    initBanner();
                } else {
                    Utils.showToast(getContext(), "获取图片地址失败:" + imgBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (bannerHome == null) {
                    return;// 视图已销毁 (unbind)
                }
                Log.e("网络", throwable.toString());
                Utils.showToast(getContext(), "访问网络失败:" + throwable.getMessage());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateView, so bannerHome is already bound here. Autoplay is paused
        // in onStop and resumes when the fragment starts again.
        bannerHome.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerHome.stopAutoPlay();
    }

    /**
     * One handler serves all five ids wired by the view binder, and the view's id selects the
     * action.
     */
    @OnClick({R.id.ll_home_select_car_head, R.id.btn_home_select_city, R.id.btn_home_see, R.id.btn_home_check_price, R.id.btn_yidian})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_home_select_car_head:
                //选择车牌浙A等
                Intent selectCarHeadIntent = new Intent(getActivity(), SelectCarPlateHaedActivity.class);
                // Request code 200 is matched in onActivityResult to read the chosen prefix.
                startActivityForResult(selectCarHeadIntent, 200);
                break;
            case R.id.btn_home_select_city:
                //选择城市
                Intent selectCityIntent = new Intent(getActivity(), HomeSelectCityActivity.class);
                // Request code 100 is matched in onActivityResult to read the chosen city.
                startActivityForResult(selectCityIntent, 100);
                break;
            case R.id.btn_home_see:
                //立即查看
                Intent fillInformation = new Intent(getActivity(), FillInformationActivity.class);
                // The checks run in the order name, city, plate. The first failure shows a toast
                // and returns without starting the activity.
                String name = etHomeName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Utils.showToast(getContext(), "请输入姓名!");
                    return;
                }

                if (TextUtils.isEmpty(city)) {
                    Utils.showToast(getContext(), "请选择所在城市");
                    return;
                }

                String carPlate = etHomeCarPlate.getText().toString().trim();
                // The plate is only checked when a plate is expected. With the switch on, the
                // placeholder text always passes; switching it off clears the placeholder.
                if(hasCarPlate == 1){
                    if(TextUtils.isEmpty(carPlateHead) || TextUtils.isEmpty(carPlate)){
                        Utils.showToast(getContext(), "请完善车牌信息");
                        return;
                    }
                }

                // Example: name "Li", city "杭州", switch off, head "浙A" and plate "12345" give the
                // extras name, city, hasCarPlate "1" and carPlate "浙A12345".
                fillInformation.putExtra("name", name);
                fillInformation.putExtra("city", city);
                fillInformation.putExtra("hasCarPlate", hasCarPlate+"");
                fillInformation.putExtra("carPlate", carPlateHead+carPlate);
                startActivity(fillInformation);
                break;
            case R.id.btn_home_check_price:
                //查看我的报价
                Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                intent.putExtra("from", 0);
                startActivity(intent);
                break;
            case R.id.btn_yidian:
                Intent yidian = new Intent(getActivity(), YiDianActivity.class);
                startActivity(yidian);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled picker, leaves city and prefix
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    //选择城市
                    city = data.getStringExtra("city");
                    tvHomeCity.setText(city);
                    break;
                case 200:
                    // A missing "head" extra sets carPlateHead to null while the label keeps its
                    // previous text. The empty check in onClick then blocks submission whenever a
                    // plate is expected.
                    carPlateHead = data.getStringExtra("head");
                    if(carPlateHead != null){
                        tvHomeCarPlateHead.setText(carPlateHead);
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through the binder's unbind, and the network callbacks test
        // bannerHome for this.
        ButterKnife.unbind(this);
    }
}
