/*
 * Lets the user review one insurer's quote for an order and submit it. initView reads two
 * serialized extras, the quote under "OfferIntention" and the order under "contentBean", and
 * pre-fills the title, receiver fields, insurer name and price. The buttons open pickers whose
 * answers come back through onActivityResult into the text views, which also switches between the
 * llConfirmKuaiDi and rlConfirmNetAddr sections. confirmOrder then reads those views back, checks
 * the fields of whichever section is visible, and posts the order; a successful reply opens
 * MyOrderActivity and closes this screen.
 */
package com.galvolin.baoyitong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.bean.ContentBean;
import com.galvolin.baoyitong.bean.OfferIntentionBean;
import com.galvolin.baoyitong.bean.ResultBean;
import com.galvolin.baoyitong.manager.API;
import com.galvolin.baoyitong.manager.Const;
import com.galvolin.baoyitong.util.Utils;
import com.galvolin.baoyitong.view.CustomProgressDialog;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ConfirmOrderActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.et_confirm_receive_name)
    EditText etConfirmReceiveName;
    @Bind(R.id.et_confirm_receive_phone)
    EditText etConfirmReceivePhone;
    @Bind(R.id.tv_confirm_receive_addr)
    TextView tvConfirmReceiveAddr;
    @Bind(R.id.tv_confirm_insurance_name)
    TextView tvConfirmInsuranceName;
    @Bind(R.id.tv_confirm_insurance_price)
    TextView tvConfirmInsurancePrice;
    @Bind(R.id.tv_order_confirm_pay_mode)
    TextView tvOrderConfirmPayMode;
    @Bind(R.id.ll_bottom_btn)
    LinearLayout llBottomBtn;
    @Bind(R.id.tv_confirm_order_deliverMode)
    TextView tvConfirmOrderDeliverMode;
    @Bind(R.id.ll_confirm_kuai_di)
    LinearLayout llConfirmKuaiDi;
    @Bind(R.id.rl_comfirm_net_addr)
    RelativeLayout rlConfirmNetAddr;
    /**
     * The quote from the launching intent; read for its insurer name and total price.
     */
    private OfferIntentionBean offerIntentionBean;
    /**
     * The order being confirmed; its id identifies it in the confirm request.
     */
    private ContentBean contentBean;
    @Bind(R.id.tv_confirm_net_name)
    TextView tvConfirmNetName;
    @Bind(R.id.tv_confirm_net_addr)
    TextView tvConfirmNetAddr;
    /**
     * Created on the first submit and reused by later ones, with only its text reset.
     */
    private CustomProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        // Both extras are required: the lines below call getters on them without a null check.
        offerIntentionBean = (OfferIntentionBean) intent.getSerializableExtra("OfferIntention");
        contentBean = (ContentBean) intent.getSerializableExtra("contentBean");
        tvTitleBarTitle.setText(offerIntentionBean.getInsurCompany()+"报价");
        // The address view is only overwritten when the order already has one; otherwise it keeps
        // its layout text.
        if (!TextUtils.isEmpty(contentBean.getDeliverAddr())) {
            tvConfirmReceiveAddr.setText(contentBean.getDeliverAddr());
        }
        if (!TextUtils.isEmpty(contentBean.getDeliverName())) {
            etConfirmReceiveName.setText(contentBean.getDeliverName());
        } else {
            // Falls back to the insured person's name when the order has no receiver name.
            etConfirmReceiveName.setText(contentBean.getInsured().getName());
        }
        // Puts the cursor after the pre-filled name so typing appends to it.
        etConfirmReceiveName.setSelection(etConfirmReceiveName.getText().length());
        if (!TextUtils.isEmpty(contentBean.getDeliverTel())) {
            etConfirmReceivePhone.setText(contentBean.getDeliverTel());
        }
        tvConfirmInsuranceName.setText(offerIntentionBean.getInsurCompany());
        // The total price is joined to the currency sign as its string form.
        tvConfirmInsurancePrice.setText("￥" + offerIntentionBean.getTotalPrice());
    }

    @OnClick({R.id.iv_title_bar_back, R.id.btn_order_confirm_pay_mode, R.id.btn_order_confirm_get_mode, R.id.btn_order_confirm_receive_addr, R.id.btn_order_cancel, R.id.btn_order_confirm})
    public void onClick(View view) {
        // Back and cancel both just finish without sending anything.
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.btn_order_confirm_pay_mode:
                Intent payTypeIntent = new Intent(this, PayTypeActivity.class);
                payTypeIntent.putExtra("insur", offerIntentionBean.getInsurCompany());
                // The same picker serves payment ("from" 1, request code 3) and delivery mode
                // ("from" 0, request code 4); the request code is what onActivityResult uses to
                // tell the answers apart.
                payTypeIntent.putExtra("from", 1);
                startActivityForResult(payTypeIntent, 3);
                break;
            case R.id.btn_order_confirm_get_mode:
                Intent getMode = new Intent(this, PayTypeActivity.class);
                getMode.putExtra("insur", offerIntentionBean.getInsurCompany());
                getMode.putExtra("from", 0);
                startActivityForResult(getMode, 4);
                break;
            case R.id.btn_order_confirm_receive_addr:
                // 输入地址
                Intent receiveIntent = new Intent(this, InputAddrActivity.class);
                // Request code 1 routes the returned "addr" into the address view.
                startActivityForResult(receiveIntent, 1);
                break;
            case R.id.btn_order_cancel:
                finish();
                break;
            case R.id.btn_order_confirm:
                confirmOrder();
                break;
        }
    }

    /**
     * 确认下单
     */
    private void confirmOrder() {
        RequestParams params = new RequestParams(Const.getURL() + API.orderConfirm);
        params.addBodyParameter("id", contentBean.getId()); //send
        // The visible section picks what is checked and sent: with rlConfirmNetAddr visible only
        // the net name and address are needed, otherwise the receiver name, phone and address;
        // onActivityResult case 4 flips this.
        if (rlConfirmNetAddr.getVisibility() == View.VISIBLE){// 网点
            String netName = tvConfirmNetName.getText().toString();
            String netAddr = tvConfirmNetAddr.getText().toString();
            // Any failed check shows a toast and returns before a request or dialog is made.
            if (TextUtils.isEmpty(netAddr) || TextUtils.isEmpty(netName)){
                Utils.showToast(this,"请选择取件网点");
                return;
            }
            params.addBodyParameter("netName",tvConfirmNetName.getText().toString());
            params.addBodyParameter("netAddr",tvConfirmNetAddr.getText().toString());
        }else {
            // 收件人姓名
            String deliverName = etConfirmReceiveName.getText().toString();
            if (TextUtils.isEmpty(deliverName)) {
                Utils.showToast(this, "请输入收件人姓名!");
                return;
            }
            // 收件人电话
            String deliverTel = etConfirmReceivePhone.getText().toString();
            if (TextUtils.isEmpty(deliverTel)) {
                Utils.showToast(this, "请输入收件人电话!");
                return;
            }
            // 地址
            String deliverAddr = tvConfirmReceiveAddr.getText().toString();
            // Text equal to "请选择" counts as no address, the same as empty text.
            if (TextUtils.isEmpty(deliverAddr) || "请选择".equals(deliverAddr)){
                Utils.showToast(this, "请选择收件地址");
                return;
            }
            params.addBodyParameter("deliverName", deliverName); // send
            params.addBodyParameter("deliverTel", deliverTel); // send
            params.addBodyParameter("deliverAddr", deliverAddr); //send
        }
        Log.e("订单",contentBean.getId());
        params.addBodyParameter("insurCompany", offerIntentionBean.getInsurCompany()); //send
        // Pay mode and delivery mode are sent as whatever text their views show and are not
        // checked before sending.
        params.addBodyParameter("payMode", tvOrderConfirmPayMode.getText().toString()); // send

        params.addBodyParameter("deliverMode",tvConfirmOrderDeliverMode.getText().toString()); // 取件方式

        // Shown only after validation passes, so a rejected form never shows the dialog.
        if (dialog == null){
            dialog = new CustomProgressDialog(this,"正在提交数据,请稍后...");
        }else {
            dialog.setDialogText("正在提交数据,请稍后...");
        }
        dialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (dialog!=null){
                    dialog.dismiss();
                }
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                // On success the order list opens with "from" 1 and this screen finishes, so back
                // does not return to the submitted form.
                if (resultBean.getSuccess()){
                    Intent intent = new Intent(ConfirmOrderActivity.this, MyOrderActivity.class);
                    intent.putExtra("from",1);
                    startActivity(intent);
                    finish();
                }else {
                    // On a failed reply the screen stays with the user's entries intact for
                    // another try.
                    Utils.showToast(ConfirmOrderActivity.this,"提交数据失败:"+resultBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (dialog!=null){
                    dialog.dismiss();
                }
                // A null throwable message shows as "null" in the toast.
                Utils.showToast(ConfirmOrderActivity.this,"提交数据失败:"+throwable.getMessage());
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves every field as it was.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case 1: // 地址
                    // Case 1 takes the "addr" extra from the address input.
                    String reciveAddr = data.getStringExtra("addr");
                    tvConfirmReceiveAddr.setText(reciveAddr);
                    break;
                case 3:
                    String payType = data.getStringExtra("pay");
                    tvOrderConfirmPayMode.setText(payType);
                    break;
                case 4: // 取件方式
                    String deliverMode = data.getStringExtra("deliverMode");
                    // Matching the wangdian string resource hides llConfirmKuaiDi, shows
                    // rlConfirmNetAddr and fills its name and address from the extras; any other
                    // mode reverses the visibility, leaving the net name and address texts as they
                    // were.
                    if (getResources().getString(R.string.wangdian).equals(deliverMode)){
                        String netName = data.getStringExtra("netName");
                        String netAddr = data.getStringExtra("netAddr");

                        llConfirmKuaiDi.setVisibility(View.GONE);
                        rlConfirmNetAddr.setVisibility(View.VISIBLE);
                        tvConfirmNetName.setText(netName);
                        tvConfirmNetAddr.setText(netAddr);
                    }else {
                        llConfirmKuaiDi.setVisibility(View.VISIBLE);
                        rlConfirmNetAddr.setVisibility(View.GONE);
                    }
                    // Written in both branches, so confirmOrder sends the latest picked mode.
                    tvConfirmOrderDeliverMode.setText(deliverMode);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bound views are released last, after the base class teardown.
        ButterKnife.unbind(this);
    }
}
