/*
 * Shows one customer fetched by id and offers actions on that customer. onCreate binds the views
 * and calls getData, which posts the id from the 'customer' extra to the findUser endpoint. On
 * success the parsed record goes into customeInfo, and initView fills in the name, note, VIP star
 * and car list. Clicks open the detail, add-car and related-order screens, dial the customer, or
 * toggle VIP through setVip, which changes the star only after the server accepts. A screen
 * started with request code 100 that returns RESULT_OK makes getData run again, so edits made
 * there appear here.
 */
package com.galvolin.baoyitong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.bean.CustomeBean;
import com.galvolin.baoyitong.bean.CustomeInfo;
import com.galvolin.baoyitong.bean.ResultBean;
import com.galvolin.baoyitong.manager.API;
import com.galvolin.baoyitong.manager.Const;
import com.galvolin.baoyitong.util.Utils;
import com.galvolin.baoyitong.view.adapter.CustomeCarListAdapter;
import com.bumptech.glide.Glide;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CustomeInfoActivity extends BaseActivity {
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.tv_custome_name)
    TextView tvCustomeName;
    @Bind(R.id.tv_custome_node)
    TextView tvCustomeNode;
    @Bind(R.id.lv_custome_cars)
    ListView lvCustomeCars;
    private CustomeCarListAdapter customeCarListAdapter;
    /**
     * Read again from the 'customer' extra on each getData call and sent as insuredId.
     */
    private String insuredId;
    /**
     * Null until the first findUser response succeeds. onClick and setVip read it, and every
     * successful reload replaces it.
     */
    private CustomeInfo customeInfo;
    @Bind(R.id.iv_custome_vip)
    ImageView ivCustomeVip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custome_info);
        ButterKnife.bind(this);
        getData();
    }

    private void initView() {
        // Runs only after a successful findUser. The adapter is rebuilt on each call, so a reload
        // after onActivityResult shows the fresh car list.
        if(customeInfo!=null){
            tvCustomeName.setText(customeInfo.getName());
            // A null or empty note shows the placeholder text instead.
            tvCustomeNode.setText(TextUtils.isEmpty(customeInfo.getNote())?"无备注":customeInfo.getNote());
            // Only the string "1" loads the selected star here; any other value, null included,
            // leaves the image as it was.
            if("1".equals(customeInfo.getVip())){
                Glide.with(this).load(R.mipmap.star_select).into(ivCustomeVip);
            }

        }
        customeCarListAdapter = new CustomeCarListAdapter(this,customeInfo);
        lvCustomeCars.setAdapter(customeCarListAdapter);
    }

    public void getData(){
        // getData reruns when a child screen returns, so the title and id are set again each time.
        tvTitleBarTitle.setText("客户信息");
        insuredId = getIntent().getStringExtra("customer");
        RequestParams params = new RequestParams(Const.getURL()+API.findUser);
        params.addBodyParameter("insuredId",insuredId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (isDestroyed()) {
                    return;// 界面已关闭, 视图已解绑
                }
                Log.e("客户",s);
                CustomeBean result = JSON.parseObject(s,CustomeBean.class);
                // When the success flag is false, the earlier customeInfo, if any, stays in place
                // and only a toast shows the server message.
                if(result.getSuccess()){
                    customeInfo = result.getData();
                    initView();
                }else{
                    Utils.showToast(CustomeInfoActivity.this,"获取数据失败:"+result.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A network failure leaves customeInfo as it was, so a failed first load keeps
                // every button except back inert.
                Utils.showToast(CustomeInfoActivity.this,"访问网络失败:"+throwable.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @OnClick({R.id.iv_title_bar_back,R.id.btn_customer_add_car,R.id.btn_customer_phone,R.id.btn_customer_order,R.id.btn_customer_set_vip,R.id.btn_customer_info})
    public void onClick(View view) {
        // Until the customer has loaded only the back button acts.
        if (customeInfo == null && view.getId() != R.id.iv_title_bar_back) {
            return;
        }
        switch (view.getId()){
            case R.id.iv_title_bar_back:
                // Reports RESULT_OK to the caller whether or not anything changed on this screen.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.btn_customer_info:
                Intent infoDetailsIntent =  new Intent(this,CustomerInfoDetailsActivity.class);
                // The whole record goes as an extra, and the detail screen reads it back with
                // getSerializableExtra. Request code 100 makes a RESULT_OK return reload the
                // customer.
                infoDetailsIntent.putExtra("customer", customeInfo);
                startActivityForResult(infoDetailsIntent,100);
                break;
            case R.id.btn_customer_add_car:
                Intent intent =  new Intent(this,CarInfoActivity.class);
                // The addCar flag and the customer's id go to CarInfoActivity. The shared request
                // code 100 reloads the customer when that screen returns RESULT_OK.
                intent.putExtra("addCar",true);
                intent.putExtra("insuredId",customeInfo.getId());
                startActivityForResult(intent,100);
                break;
            case R.id.btn_customer_phone:
                // With no mobile number the button does nothing.
                if(!TextUtils.isEmpty(customeInfo.getMobile())){
                    Utils.callPhone(this,customeInfo.getMobile());
                }
                break;
            case R.id.btn_customer_order:
                Intent relatedOrders = new Intent(this,RelatedOrdersActivity.class);
                relatedOrders.putExtra("customer",customeInfo);
                // Started without a request code, so coming back from the order list does not
                // reload the customer.
                startActivity(relatedOrders);
                break;
            case R.id.btn_customer_set_vip:
                // Asks for the opposite of the current flag: "1" becomes "0", and anything else
                // becomes "1". The local flag itself changes only in setVip's success callback.
                if("1".equals(customeInfo.getVip())){
                    setVip("0");
                }else{
                    setVip("1");
                }
                break;
        }
    }
    /**
     * Posts the wanted flag with the customer's id. On success it stores vip in customeInfo and
     * swaps the star image; for example, vip "0" loads the plain star. A rejected or failed
     * request leaves both the flag and the image unchanged.
     */
    public void setVip(String vip){
        RequestParams params  = new RequestParams(Const.getURL()+API.setVip);
        params.addBodyParameter("vip", vip);
        params.addBodyParameter("id", customeInfo.getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (isDestroyed()) {
                    return;// 界面已关闭, 视图已解绑
                }
                ResultBean result = JSON.parseObject(s, ResultBean.class);
                if(result.getSuccess()){
                    customeInfo.setVip(vip);
                    if("1".equals(customeInfo.getVip())){
                        Glide.with(CustomeInfoActivity.this).load(R.mipmap.star_select).into(ivCustomeVip);
                    }else{
                        Glide.with(CustomeInfoActivity.this).load(R.mipmap.star).into(ivCustomeVip);
                    }

                    Utils.showToast(CustomeInfoActivity.this,"设置成功");
                }else{
                    Utils.showToast(CustomeInfoActivity.this,"设置失败:"+result.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Utils.showToast(CustomeInfoActivity.this,"访问网络失败:"+throwable.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both screens started with startActivityForResult use 100, so either one returning
        // RESULT_OK fetches the customer again.
        if(resultCode==RESULT_OK&&requestCode==100){
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the view fields are null, which is why the network callbacks check
        // isDestroyed before touching them.
        ButterKnife.unbind(this);
    }

    @Override
    public void onBackPressed() {
        // Set before super finishes the screen, or the caller would not get it.
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }
}
