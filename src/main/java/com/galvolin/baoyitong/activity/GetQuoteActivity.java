/*
 * Lets the user pick a city, intended insurers and a level for each cover type, then posts the
 * whole form as an order request. onCreate binds the views, then initData and initView fill the
 * form from the launching intent, using either a customer record with a car or saved order
 * content. Buttons open picker dialogs that write the chosen text back into a row, and two
 * sub-screens return a city or company through onActivityResult. Five checkboxes keep the
 * deductible flags in step through onCheckedChanged. getPrice reads all of this state from the
 * views and fields at submit time and posts it to the add or update endpoint.
 */
package com.galvolin.baoyitong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.alibaba.fastjson.JSON;
import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.bean.CarBean;
import com.galvolin.baoyitong.bean.ContentBean;
import com.galvolin.baoyitong.bean.CustomeInfo;
import com.galvolin.baoyitong.bean.ResultBean;
import com.galvolin.baoyitong.manager.API;
import com.galvolin.baoyitong.manager.Const;
import com.galvolin.baoyitong.util.Utils;
import com.galvolin.baoyitong.view.CustomProgressDialog;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The activity is its own OnCheckedChangeListener, so one callback, switched on the checkbox id,
 * serves all five deductible checkboxes.
 */
public class GetQuoteActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Bound fields are package-private so the ViewBinder can assign them. They are filled before
     * initData runs and set to null in onDestroy.
     */
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.tv_get_quote_city)
    TextView tvGetQuoteCity;
    @Bind(R.id.tv_get_quote_insurs_company)
    TextView tvGetQuoteInsursCompany;
    @Bind(R.id.cb_get_quote_car_loss)
    CheckBox cbGetQuoteCarLoss;
    @Bind(R.id.tv_get_car_insurs)
    TextView tvGetCarInsurs;
    @Bind(R.id.cb_get_quote_t3_insure)
    CheckBox cbGetQuoteT3Insure;
    @Bind(R.id.tv_get_t3_insure)
    TextView tvGetT3Insure;
    @Bind(R.id.cb_get_quote_car_robbery)
    CheckBox cbGetQuoteCarRobbery;
    @Bind(R.id.tv_get_car_robbery)
    TextView tvGetCarRobbery;
    @Bind(R.id.cb_get_quote_driver_insure)
    CheckBox cbGetQuoteDriverInsure;
    @Bind(R.id.tv_get_driver_insure)
    TextView tvGetDriverInsure;
    @Bind(R.id.cb_get_quote_passenger_insure)
    CheckBox cbGetQuotePassengerInsure;
    @Bind(R.id.tv_get_passenger_insure)
    TextView tvGetPassengerInsure;
    @Bind(R.id.tv_get_quote_glass_insure)
    TextView tvGetQuoteGlassInsure;
    @Bind(R.id.tv_get_quote_car_body_insure)
    TextView tvGetQuoteCarBodyInsure;
    @Bind(R.id.tv_get_quote_natural_insure)
    TextView tvGetQuoteNaturalInsure;
    @Bind(R.id.tv_get_quote_engine_insure)
    TextView tvGetQuoteEngineInsure;
    @Bind(R.id.tv_get_quote_special_insure)
    TextView tvGetQuoteSpecialInsure;
    @Bind(R.id.tv_get_quote_repair_insure)
    TextView tvGetQuoteRepairInsure;
    @Bind(R.id.tv_get_jiaoqiang_insure)
    TextView tvGetJiaoQiangInsure;
    @Bind(R.id.et_get_quote_note)
    EditText etGetQuoteNote;

    /**
     * Set only when the intent carries it. Whether it is null decides which request getPrice
     * builds.
     */
    private CustomeInfo customeInfo;
    /**
     * The car the order is for. getPrice reads its id and address, and a city picked on the city
     * screen overwrites its address.
     */
    private CarBean carsEntity;
    /**
     * Created on the first submit and reused for later ones.
     */
    private CustomProgressDialog dialog;

    /**
     * Each flag is 0 or 1 and follows its checkbox through onCheckedChanged. Car loss starts at 0
     * and the other four start at 1.
     */
    private int carLossMianPei = 0;//车损车的免赔额
    private int t3MianPei = 1;//三者险的免赔额
    private int carRobberyMianPei = 1;//盗窃车的免赔额 为1则是不计免赔，为0则是计算免赔
    private int driverInsureMianPei = 1;//司机免赔
    private int passengerInsureMianPei = 1;//乘客免赔
    /**
     * Saved order content passed in by the launching screen. When it is present, initView fills
     * every row from it and replaces the car.
     */
    private ContentBean contentBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_quote);
        // bind must come after setContentView, because the ViewBinder looks the views up in the
        // inflated layout. It must also come before initData, which writes into those views.
        ButterKnife.bind(this);
        initData();

    }


    private void initData() {
        Intent intent = getIntent();
        customeInfo = (CustomeInfo) intent.getSerializableExtra("customeInfo");
        carsEntity = (CarBean) intent.getSerializableExtra("car");
        // Falls back to the customer's first car when no car was passed. For example, a customer
        // with cars [A, B] and no car extra is quoted for A.
        if (carsEntity == null && customeInfo!=null && customeInfo.getCars()!= null && customeInfo.getCars().size() > 0) {
            carsEntity = customeInfo.getCars().get(0);
        }
        // With no car at all, the city text is left as it is.
        if (carsEntity!=null){
            tvGetQuoteCity.setText(carsEntity.getAddress());
        }
        // Read after the car is chosen, because initView, called next, may replace that car.
        contentBean = (ContentBean) intent.getSerializableExtra("contentBean");
        initView();
    }

    private void initView() {
        // The listeners are registered before the saved flags are applied below. As a result, the
        // setChecked calls there also run onCheckedChanged whenever they change a box's state.
        cbGetQuoteCarLoss.setOnCheckedChangeListener(this);
        cbGetQuoteT3Insure.setOnCheckedChangeListener(this);
        cbGetQuoteCarRobbery.setOnCheckedChangeListener(this);
        cbGetQuoteDriverInsure.setOnCheckedChangeListener(this);
        cbGetQuotePassengerInsure.setOnCheckedChangeListener(this);

        if (contentBean != null) {
            // Overwrites the city that initData showed with the address of the saved content's
            // car.
            tvGetQuoteCity.setText(contentBean.getCar().getAddress());
            if (contentBean.getInsurIntention() != null) {
                // Joins the intended insurers with single spaces; for example, ["A", "B", "C"]
                // gives "A B C". The emptiness check keeps a leading space off the result, and an
                // empty list sets the company text to empty.
                String company = "";
                for (String insrCompany : contentBean.getInsurIntention()) {
                    if (TextUtils.isEmpty(company)) {
                        company += insrCompany;
                    } else {
                        company += (" " + insrCompany);
                    }
                }
                tvGetQuoteInsursCompany.setText(company);
            }
            tvGetCarInsurs.setText(contentBean.getJiCheSun());
            tvGetT3Insure.setText(contentBean.getJiSanZe());
            tvGetCarRobbery.setText(contentBean.getJiCheDao());
            tvGetDriverInsure.setText(contentBean.getJiSiWei());
            tvGetPassengerInsure.setText(contentBean.getJiKeWei());
            tvGetQuoteGlassInsure.setText(contentBean.getFuChuang());
            tvGetQuoteCarBodyInsure.setText(contentBean.getFuShen());
            tvGetQuoteNaturalInsure.setText(contentBean.getFuHuo());
            tvGetQuoteEngineInsure.setText(contentBean.getFuShui());
            tvGetQuoteSpecialInsure.setText(contentBean.getTeSan());
            tvGetQuoteRepairInsure.setText(contentBean.getTeChang());
            tvGetJiaoQiangInsure.setText(contentBean.getJiaoQiang());

            if (!TextUtils.isEmpty(contentBean.getOrderMark())) {
                etGetQuoteNote.setText(contentBean.getOrderMark());
            }

            // Only values that differ from the field defaults are applied. Car loss defaults to 0,
            // so only a saved 1 changes it; the other four default to 1, so only a saved 0 does.
            // The field is assigned as well as the box, because setChecked fires the listener only
            // when the state actually changes.
            if(contentBean.getJiCheSunMian()==1){
                carLossMianPei=1;
                cbGetQuoteCarLoss.setChecked(true);
            }
            if(contentBean.getJiSanZeMian()==0){
                t3MianPei=0;
                cbGetQuoteT3Insure.setChecked(false);
            }
            if(contentBean.getJiCheDaoMian()==0){
                carRobberyMianPei=0;
                cbGetQuoteCarRobbery.setChecked(false);
            }
            if(contentBean.getJiSiWeiMian()==0){
                driverInsureMianPei=0;
                cbGetQuoteDriverInsure.setChecked(false);
            }
            if(contentBean.getJiKeWeiMian()==0){
                passengerInsureMianPei=0;
                cbGetQuotePassengerInsure.setChecked(false);
            }
            // A new car holding only the saved id and address replaces any car from the intent, so
            // getPrice sends the saved car's id.
            carsEntity = new CarBean();
            carsEntity.setAddress(contentBean.getCar().getAddress());
            carsEntity.setId(contentBean.getCar().getId());
        }
    }


    @OnClick({R.id.iv_title_bar_back, R.id.btn_customer_service, R.id.btn_get_quote_get_city, R.id.btn_get_quote_get_company,
            R.id.btn_get_quote_car_loss, R.id.btn_get_quote_t3_insure, R.id.btn_get_quote_car_robbery,
            R.id.btn_get_quote_driver_insure, R.id.btn_get_quote_passenger_insure, R.id.btn_get_quote_glass_insure,
            R.id.btn_get_quote_car_body_insure, R.id.btn_get_quote_natural_insure, R.id.btn_get_quote_engine_insure,
            R.id.btn_get_quote_special_insure, R.id.btn_get_quote_repair_insure, R.id.btn_get_price,R.id.btn_get_jiaoqiang_insure})
    public void onClick(View view) {
        // Every id in the annotation reaches this switch through the ViewBinder; an id with no
        // case here falls to default and does nothing.
        switch (view.getId()) {
            case R.id.iv_title_bar_back:

                finish();
                break;
            case R.id.btn_get_quote_get_city: {
                Intent intent = new Intent(this, HomeSelectCityActivity.class);
                // Request code 100 must match the case in onActivityResult that reads the city
                // back.
                startActivityForResult(intent, 100);
                break;
            }
            case R.id.btn_get_quote_get_company: {
                Intent intent = new Intent(this, InsuranceCompanyActivity.class);
                // Request code 200 must match the case in onActivityResult that reads the company
                // back.
                startActivityForResult(intent, 200);
                break;
            }

            // The last argument of bottomDialog selects which TextView the pick is written to. The
            // numbers 0 to 11 must match the switch in onOptionPicked.
            case R.id.btn_get_quote_car_loss:
                // Types 0, 2, 7, 8, 9, 10 and 11 all use insure_arry. Type 1 uses t3_insure_arry,
                // types 3 and 4 share seat_insure_arry, and glass and body each have their own
                // array.
                bottomDialog(getResources().getString(R.string.car_loss), getResources().getStringArray(R.array.insure_arry), 0);
                break;

            case R.id.btn_get_quote_t3_insure:
                bottomDialog(getResources().getString(R.string.t3_insure), getResources().getStringArray(R.array.t3_insure_arry), 1);

                break;
            case R.id.btn_get_quote_car_robbery:
                bottomDialog(getResources().getString(R.string.car_robbery), getResources().getStringArray(R.array.insure_arry), 2);

                break;
            case R.id.btn_get_quote_driver_insure:
                bottomDialog(getResources().getString(R.string.driver_insure), getResources().getStringArray(R.array.seat_insure_arry), 3);

                break;
            case R.id.btn_get_quote_passenger_insure:
                bottomDialog(getResources().getString(R.string.passenger_insure), getResources().getStringArray(R.array.seat_insure_arry), 4);

                break;
            case R.id.btn_get_quote_glass_insure:
                bottomDialog(getResources().getString(R.string.glass_insure), getResources().getStringArray(R.array.glass_arry), 5);

                break;
            case R.id.btn_get_quote_car_body_insure:
                bottomDialog(getResources().getString(R.string.car_body_insure), getResources().getStringArray(R.array.car_body_arry), 6);

                break;
            case R.id.btn_get_quote_natural_insure:
                bottomDialog(getResources().getString(R.string.natural_insure), getResources().getStringArray(R.array.insure_arry), 7);

                break;
            case R.id.btn_get_quote_engine_insure:
                bottomDialog(getResources().getString(R.string.engine_insure), getResources().getStringArray(R.array.insure_arry), 8);

                break;
            case R.id.btn_get_quote_special_insure:
                bottomDialog(getResources().getString(R.string.special_insure), getResources().getStringArray(R.array.insure_arry), 9);

                break;
            case R.id.btn_get_quote_repair_insure:
                bottomDialog(getResources().getString(R.string.repair_insure), getResources().getStringArray(R.array.insure_arry), 10);

                break;
            case R.id.btn_get_price:
                // Submits the form. The row texts and flags are read only at this moment.
                getPrice();
                break;
            case R.id.btn_get_jiaoqiang_insure:
                bottomDialog(getResources().getString(R.string.jiaoqiang_insure), getResources().getStringArray(R.array.insure_arry), 11);
                break;
            default:
                break;
        }
    }

    /**
     * 提交获取报价的数据
     */
    private void getPrice() {
        // The company text also serves as the selection state. If it is empty or still the literal
        // prompt text, no insurer has been picked, a toast is shown and no request is built.
        String companys = tvGetQuoteInsursCompany.getText().toString();
        if (TextUtils.isEmpty(companys) || "选择保险公司".equals(companys)) {
            Utils.showToast(this, "请选择意向保险公司!");
            return;
        }
        RequestParams params = null;
        // With no customer, the ids come from contentBean and the extra id parameter goes to the
        // update endpoint. With a customer, the add request uses the customer's agent id and its
        // own id as insuredId.
        if (customeInfo == null) {
            params = new RequestParams(Const.getURL()+API.updateOrder);
            params.addBodyParameter("agentId", contentBean.getAgentId());
            params.addBodyParameter("insuredId", contentBean.getInsuredId());
            params.addBodyParameter("id", contentBean.getId());
        } else {
            params = new RequestParams(Const.getURL()+API.addOrder);
            params.addBodyParameter("agentId", customeInfo.getAgentId());
            params.addBodyParameter("insuredId", customeInfo.getId());
        }
            // These parameters are common to both requests. Each cover row sends whatever text it
            // currently holds, whether it was picked, loaded from saved content or left as it was.
            params.addBodyParameter("carId", carsEntity.getId());
            params.addBodyParameter("insurCity", carsEntity.getAddress());
            params.addBodyParameter("insurs", companys);
            params.addBodyParameter("jiCheSun", tvGetCarInsurs.getText().toString());
            // Flags are sent as strings; for example, carLossMianPei 1 becomes "1".
            params.addBodyParameter("jiCheSunMian", carLossMianPei + "");
            params.addBodyParameter("jiSanZe", tvGetT3Insure.getText().toString());
            params.addBodyParameter("jiSanZeMian", t3MianPei + "");
            params.addBodyParameter("jiCheDao", tvGetCarRobbery.getText().toString());
            params.addBodyParameter("jiCheDaoMian", carRobberyMianPei + "");
            params.addBodyParameter("jiSiWei", tvGetDriverInsure.getText().toString());
            params.addBodyParameter("jiSiWeiMian", driverInsureMianPei + "");
            params.addBodyParameter("jiKeWei", tvGetPassengerInsure.getText().toString());
            params.addBodyParameter("jiKeWeiMian", passengerInsureMianPei + "");
            params.addBodyParameter("fuChuang", tvGetQuoteGlassInsure.getText().toString());
            params.addBodyParameter("fuShen", tvGetQuoteCarBodyInsure.getText().toString());
            params.addBodyParameter("fuHuo", tvGetQuoteNaturalInsure.getText().toString());
            params.addBodyParameter("fuShui", tvGetQuoteEngineInsure.getText().toString());
            params.addBodyParameter("teSan", tvGetQuoteSpecialInsure.getText().toString());
            params.addBodyParameter("teChang", tvGetQuoteRepairInsure.getText().toString());
            params.addBodyParameter("jiaoQiang", tvGetJiaoQiangInsure.getText().toString());
            // The note is the only value that is trimmed before sending.
            params.addBodyParameter("orderMark", etGetQuoteNote.getText().toString().trim());

            if (dialog == null) {
                dialog = new CustomProgressDialog(GetQuoteActivity.this, "正在提交数据，请稍后...");
            }
            // The dialog stays shown until onSuccess or onError dismisses it.
            dialog.show();
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    Log.e("报价", s);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // fastjson maps the response body onto ResultBean. Its success flag decides
                    // between opening the order list and staying on this screen with a toast.
                    ResultBean resultBean = JSON.parseObject(s, ResultBean.class);
                    if (resultBean.getSuccess()) {
                        Intent intent = new Intent(GetQuoteActivity.this, MyOrderActivity.class);
                        startActivity(intent);
                        // Finishing removes this form from the back stack, so pressing Back on the
                        // order list does not return to it.
                        GetQuoteActivity.this.finish();
                    } else {
                        Utils.showToast(GetQuoteActivity.this, "获取报价失败:" + resultBean.getMessage());
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    Log.e("报价", throwable.toString());
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // The exception message is added to the toast. The form keeps its contents, so
                    // it can be submitted again.
                    Utils.showToast(GetQuoteActivity.this, "获取报价失败:" + throwable.getMessage());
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
        // Results are read only when the sub-screen returned RESULT_OK; any other result code
        // leaves the form unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // The chosen city is shown and stored as the car's address, which getPrice
                    // sends as insurCity; with no car the choice is dropped.
                    if (carsEntity!=null){
                        String city = data.getStringExtra("city");
                        carsEntity.setAddress(city);
                        tvGetQuoteCity.setText(city);
                    }
                    break;
                case 200:
                    // The returned string replaces the whole company text. getPrice validates this
                    // same text and sends it as insurs.
                    String company = data.getStringExtra("company");
                    tvGetQuoteInsursCompany.setText(company);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 建立底部菜单
     */
    private void bottomDialog(String title, String[] list, final int type) {
        // Builds a new picker on every call. type is final so the listener can read it; it chooses
        // the row that receives the picked option.
        OptionPicker picker = new OptionPicker(this, list);
        picker.setOffset(2);
        // The picker opens on the second entry of list, index 1.
        picker.setSelectedIndex(1);
        picker.setTextSize(11);
        picker.setTitleText(title);
        picker.setSubmitText("完成");
        picker.setSubmitTextColor(getResources().getColor(R.color.read_text_color));
        picker.setLineColor(getResources().getColor(R.color.read_text_color));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                // A type outside 0 to 11 leaves every row unchanged.
                switch (type) {
                    case 0:
                        tvGetCarInsurs.setText(option);
                        break;
                    case 1:
                        tvGetT3Insure.setText(option);
                        break;
                    case 2:
                        tvGetCarRobbery.setText(option);
                        break;
                    case 3:
                        tvGetDriverInsure.setText(option);
                        break;
                    case 4:
                        tvGetPassengerInsure.setText(option);
                        break;
                    case 5:
                        tvGetQuoteGlassInsure.setText(option);
                        break;
                    case 6:
                        tvGetQuoteCarBodyInsure.setText(option);
                        break;
                    case 7:
                        tvGetQuoteNaturalInsure.setText(option);
                        break;
                    case 8:
                        tvGetQuoteEngineInsure.setText(option);
                        break;
                    case 9:
                        tvGetQuoteSpecialInsure.setText(option);
                        break;
                    case 10:
                        tvGetQuoteRepairInsure.setText(option);
                        break;
                    case 11:
                        tvGetJiaoQiangInsure.setText(option);
                        break;
                    default:
                        break;
                }

            }
        });
        picker.show();
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
        // Checking a box sets its flag to 1 and clearing it sets the flag to 0. The switch is on
        // the id because all five boxes share this listener.
        switch (compoundButton.getId()) {
            case R.id.cb_get_quote_car_loss:
                if (isCheck) {
                    carLossMianPei = 1;
                } else {
                    carLossMianPei = 0;
                }
                break;

            case R.id.cb_get_quote_t3_insure:
                if (isCheck) {
                    t3MianPei = 1;
                } else {
                    t3MianPei = 0;
                }
                break;

            case R.id.cb_get_quote_car_robbery:
                if (isCheck) {
                    carRobberyMianPei = 1;
                } else {
                    carRobberyMianPei = 0;
                }
                break;
            case R.id.cb_get_quote_driver_insure:
                if (isCheck) {
                    driverInsureMianPei = 1;
                } else {
                    driverInsureMianPei = 0;
                }
                break;
            case R.id.cb_get_quote_passenger_insure:
                if (isCheck) {
                    passengerInsureMianPei = 1;
                } else {
                    passengerInsureMianPei = 0;
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the ViewBinder's unbind, which sets every bound view field to null.
        ButterKnife.unbind(this);
    }
}
