/*
 * Shows one insurance quote and lets the user act on it. initView reads a from code and two beans
 * from the launching intent, labels the main button by that code, fills the price labels from
 * offerIntentionBean, and shows a row for each kind of cover that contentBean does not mark "不投保".
 * onClick uses the same code to open the order confirmation or the QR payment screen, while
 * btn_issue_complete posts an order confirm through confirmOrder. initView sets from and both
 * beans, and the click handlers read them later, so initView must run first.
 */
package com.galvolin.baoyitong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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

/**
 * 发包与完成
 */
public class IssueAndCompleteActivity extends BaseActivity {

	/**
	 * Both beans come in as Serializable extras, and initView still runs if either is absent. The
	 * price rows need offerIntentionBean, and the row visibility needs contentBean as well.
	 */
	private OfferIntentionBean offerIntentionBean;
	private ContentBean contentBean;

	@Bind(R.id.tv_title_bar_title)
	TextView tvTitleBarTitle;

	@Bind(R.id.tv_issue_che_sun)
	TextView tvIssueCheSun;
	@Bind(R.id.tv_issue_di_3_zhe)
	TextView tvIssueDi3Zhe;
	@Bind(R.id.tv_issue_di_3_zhe_price)
	TextView tvIssueDi3ZhePrice;
	@Bind(R.id.tv_issue_dao_qiang_price)
	TextView tvIssueDaoQiangPrice;
	@Bind(R.id.tv_issue_si_zuo)
	TextView tvIssueSiZuo;
	@Bind(R.id.tv_issue_si_zuo_price)
	TextView tvIssueSiZuoPrice;
	@Bind(R.id.tv_issue_cheng_zuo)
	TextView tvIssueChengZuo;
	@Bind(R.id.tv_issue_cheng_zuo_price)
	TextView tvIssueChengZuoPrice;
	@Bind(R.id.tv_issue_glass)
	TextView tvIssueGlass;
	@Bind(R.id.tv_issue_glass_price)
	TextView tvIssueGlassPrice;
	@Bind(R.id.tv_issue_car_body)
	TextView tvIssueCarBody;
	@Bind(R.id.tv_issue_car_body_price)
	TextView tvIssueCarBodyPrice;
	@Bind(R.id.tv_issue_zi_ran_price)
	TextView tvIssueZiRanPrice;
	@Bind(R.id.tv_issue_engine_insure_price)
	TextView tvIssueEngineInsurePrice;
	@Bind(R.id.tv_issue_special_insure_price)
	TextView tvIssueSpecialInsurePrice;
	@Bind(R.id.tv_issue_repair_insure_price)
	TextView tvIssueRepairInsurePrice;
	@Bind(R.id.btn_issue_ok)
	TextView btnIssueOk;
	@Bind(R.id.btn_issue_complete)
	TextView btnIssueComplete;
	@Bind(R.id.tv_issue_and_complete_note)
	TextView tvIssueAndComNote;
	@Bind(R.id.tv_issue_jiaoqiang_insure_price)
	TextView tvJiaoQiangPrice;	//交强险
	@Bind(R.id.tv_issue_chechuan_shui_price)
	TextView tvCheChuanShuiPrice;	//车船税
	@Bind(R.id.rl_che_sun)
	RelativeLayout rlCheSun;	//车损
	@Bind(R.id.rl_san_zhe)
	RelativeLayout rlSanZhe;	//三者
	@Bind(R.id.rl_dao_qiang)
	RelativeLayout rlDaoQiang;	//盗抢
	@Bind(R.id.rl_si_wei)
	RelativeLayout rlSiWei;	//司机
	@Bind(R.id.rl_ke_wei)
	RelativeLayout rlKeWei;	//乘客
	@Bind(R.id.rl_glass)
	RelativeLayout rlGlass;	//玻璃
	@Bind(R.id.rl_che_shen)
	RelativeLayout rlCheShen;	//车身	
	@Bind(R.id.rl_huo)
	RelativeLayout rlHuo;	//自燃
	@Bind(R.id.rl_shui)
	RelativeLayout rlShui;	//涉水
	@Bind(R.id.rl_te_san)
	RelativeLayout rlTeSan;	//特殊
	@Bind(R.id.rl_te_chang)
	RelativeLayout rlTeChang;	//修理期间费用补偿
	@Bind(R.id.rl_jiao_qiang)
	RelativeLayout rlJiaoQiang;	//交强险
	@Bind(R.id.rl_che_chuan_shui)
	RelativeLayout rlCheChuanShui;	//车船税

	/**
	 * Holds "1", "2" or "3" from the intent. Both initView and the btn_issue_ok branch of onClick
	 * switch on it, and any other value leaves the label from the layout and makes that button do
	 * nothing.
	 */
	private String from;
	/**
	 * Created on the first confirmOrder call and reused afterwards, with its text reset each time.
	 */
	private CustomProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, which looks the views up in it, and bind
		// must finish before initView writes to the bound fields.
		setContentView(R.layout.activity_issue_and_complete);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		Intent intent = getIntent();
		from = intent.getStringExtra("from");//来自哪里
		offerIntentionBean = (OfferIntentionBean) intent.getSerializableExtra("OfferIntention");//报价信息
		contentBean = (ContentBean) intent.getSerializableExtra("contentBean");

		// Only the label, and for "2" the visibility, change here; what each code does on click is
		// decided again in onClick.
		switch (from) {
			case "1"://我的报价列表item
				btnIssueOk.setText("立即投保");
				break;
			case "2":
				btnIssueOk.setText("再来一单");
				btnIssueOk.setVisibility(View.GONE);
				break;
			case "3"://待支付列表
				btnIssueOk.setText("立即支付");
				break;
		}

		// 设置各险种报价
		if (offerIntentionBean != null) {
			// Each price label is "￥" joined to the getter's value as a string, so a value of 1200
			// reads "￥1200", with no number formatting applied.
			tvTitleBarTitle.setText(offerIntentionBean.getInsurCompany() + "报价");

			tvIssueDi3ZhePrice.setText("￥" + offerIntentionBean.getJiSanZePrice());

			tvIssueDaoQiangPrice.setText("￥" + offerIntentionBean.getJiCheDaoPrice());

			tvIssueSiZuoPrice.setText("￥" + offerIntentionBean.getJiSiWeiPrice());

			tvIssueChengZuoPrice.setText("￥" + offerIntentionBean.getJiKeWeiPrice());
			tvIssueGlassPrice.setText("￥" + offerIntentionBean.getFuChuangPrice());

			tvIssueCarBodyPrice.setText("￥" + offerIntentionBean.getFuShenPrice());
			tvIssueZiRanPrice.setText("￥" + offerIntentionBean.getFuHuoPrice());

			tvIssueEngineInsurePrice.setText("￥" + offerIntentionBean.getFuShuiPrice());

			tvIssueSpecialInsurePrice.setText("￥" + offerIntentionBean.getTeSanPrice());

			tvIssueRepairInsurePrice.setText("￥" + offerIntentionBean.getTeChangPrice());
			tvJiaoQiangPrice.setText("￥" + offerIntentionBean.getJiaoQiangPrice());
			tvCheChuanShuiPrice.setText("￥"+offerIntentionBean.getCheShuiPrice());

			// An empty or null note is skipped, so the label keeps its layout text.
			if (!TextUtils.isEmpty(offerIntentionBean.getOfferNote())) {
				tvIssueAndComNote.setText(offerIntentionBean.getOfferNote());
			}


			// 只显示已投保的险种
			if (contentBean != null) {
				// A row becomes visible whenever its value is anything other than "不投保", null
				// included, because the literal is compared against the value. This code only ever
				// sets rows VISIBLE, so rows it does not reach keep whatever visibility the layout
				// gives them.
				if (!"不投保".equals(contentBean.getJiCheSun())) {
					rlCheSun.setVisibility(View.VISIBLE);
					tvIssueCheSun.setText(contentBean.getJiCheSun());
				}
				if (!"不投保".equals(contentBean.getJiSanZe())) {
					rlSanZhe.setVisibility(View.VISIBLE);
					tvIssueDi3Zhe.setText(contentBean.getJiSanZe());
				}
				// For rlDaoQiang, rlHuo, rlShui, rlTeSan and rlTeChang only the row is shown, and
				// no label text is copied from contentBean.
				if (!"不投保".equals(contentBean.getJiCheDao())) {
					rlDaoQiang.setVisibility(View.VISIBLE);
				}
				if (!"不投保".equals(contentBean.getJiSiWei())) {
					rlSiWei.setVisibility(View.VISIBLE);
					tvIssueSiZuo.setText(contentBean.getJiSiWei());
				}
				if (!"不投保".equals(contentBean.getJiKeWei())) {
					rlKeWei.setVisibility(View.VISIBLE);
					tvIssueChengZuo.setText(contentBean.getJiKeWei());
				}
				if (!"不投保".equals(contentBean.getFuChuang())) {
					rlGlass.setVisibility(View.VISIBLE);
					tvIssueGlass.setText(contentBean.getFuChuang());
				}
				if (!"不投保".equals(contentBean.getFuShen())) {
					rlCheShen.setVisibility(View.VISIBLE);
					tvIssueCarBody.setText(contentBean.getFuShen());
				}
				if (!"不投保".equals(contentBean.getFuHuo())) {
					rlHuo.setVisibility(View.VISIBLE);
				}
				if (!"不投保".equals(contentBean.getFuShui())) {
					rlShui.setVisibility(View.VISIBLE);
				}
				if (!"不投保".equals(contentBean.getTeSan())) {
					rlTeSan.setVisibility(View.VISIBLE);
				}
				if (!"不投保".equals(contentBean.getTeChang())) {
					rlTeChang.setVisibility(View.VISIBLE);
				}
				// One check drives two rows: rlCheChuanShui has no test of its own and appears
				// exactly when getJiaoQiang is not "不投保".
				if (!"不投保".equals(contentBean.getJiaoQiang())){
					rlJiaoQiang.setVisibility(View.VISIBLE);
					rlCheChuanShui.setVisibility(View.VISIBLE);
				}
			}

		}

	}

	@OnClick({R.id.iv_title_bar_back,R.id.btn_issue_ok,R.id.btn_issue_complete})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_title_bar_back://返回
				finish();
				break;
			case R.id.btn_issue_ok://确定按钮
				switch (from) {
					case "1"://立即投保
						// Both beans go forward under the same extra keys this activity reads, and
						// finish removes this screen so back returns past it.
						Intent intent = new Intent(IssueAndCompleteActivity.this, ConfirmOrderActivity.class);
						intent.putExtra("OfferIntention", offerIntentionBean);
						intent.putExtra("contentBean", contentBean);
						startActivity(intent);
						finish();
						break;
					// Nothing happens for "2", and initView has already hidden this button for
					// that code.
					case "2"://完成-再来一单
						break;
					case "3"://待支付
						// Checks run in this order: a missing pay link first, then order status 6,
						// which is treated as already paid. Only after both does the QR payment
						// screen open. This branch reads contentBean without a null check, so code
						// "3" needs it set.
						if (TextUtils.isEmpty(contentBean.getPayLink())) {
							Utils.showToast(this, "暂时无支付二维码!请稍后再试!");
						} else if (contentBean.getOrderStatus() == 6) {
							Utils.showToast(this, "该订单已支付");
						} else {
							Intent intent1 = new Intent(IssueAndCompleteActivity.this, Paymen2DimensionalActivity.class);
							intent1.putExtra("payLink", contentBean.getPayLink());
							intent1.putExtra("id", contentBean.getId());
							startActivity(intent1);
							finish();
						}

						break;
				}

				break;
			case R.id.btn_issue_complete://确认投保
				confirmOrder();
				break;
		}
	}

	/**
	 * Sends id and insurCompany as body fields to the order-confirm endpoint. Both beans are read
	 * before the request, and the progress dialog is shown before the post so that it covers the
	 * whole request.
	 */
	private void confirmOrder() {
		RequestParams params = new RequestParams(Const.getURL() + API.orderConfirm);
		params.addBodyParameter("id", contentBean.getId());
		Log.e("订单",contentBean.getId());
		params.addBodyParameter("insurCompany", offerIntentionBean.getInsurCompany());
		if (dialog == null) {
			dialog = new CustomProgressDialog(IssueAndCompleteActivity.this, "正在提交数据,请稍后...");
		} else {
			dialog.setDialogText("正在提交数据,请稍后...");
		}
		dialog.show();
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				if (dialog != null) {
					dialog.dismiss();
				}

				// The reply is parsed as a ResultBean. On success MyOrderActivity opens with an
				// int extra "from" of 1, a different type from the String code this activity reads
				// under that same key.
				ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
				if (resultBean.getSuccess()) {//提交数据成功，跳到我的订单
					Intent intent = new Intent(IssueAndCompleteActivity.this, MyOrderActivity.class);
					intent.putExtra("from", 1);
					startActivity(intent);
					finish();
				} else {
					Utils.showToast(IssueAndCompleteActivity.this, "提交数据失败:" + resultBean.getMessage());
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// The dialog is dismissed only here and in onSuccess, because onCancelled and
				// onFinished are empty.
				if (dialog != null) {
					dialog.dismiss();
				}
				Utils.showToast(IssueAndCompleteActivity.this, "提交数据失败:" + ex.getMessage());
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinding after super.onDestroy clears the view fields, so nothing may touch them once
		// the activity is destroyed.
		ButterKnife.unbind(this);
	}
}
