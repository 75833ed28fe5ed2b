/*
 * Shows one insurance record in detail and offers pay and buy-again actions. onCreate reads
 * premiumId from the extras, binds the views and starts InsuranceDetailTask2. The buy-again click
 * copies the stored detail fields, such as names, goods data and places, into an Intent for
 * ApplyInsuranceNewActivity. Those fields and detailBean must therefore be filled before that
 * button is tapped. The pay click shows a flow popup and starts DetailBalanceTask. showPayDialog
 * attaches a PayPasswordWatcher2, and requestInsurance starts a PayforTask.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.InsuranceDetailCotentBean;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.KeyboardUtil;
import com.zx.traveler.util.TransportTypeReader;
import com.zx.traveler.view.passwordview.PasswordInputView;

public class BuyInsuranceDetailActivity extends BaseActivity {
	/**
	 * Turns the stored transportNo into a transport type id when the buy-again button is clicked.
	 */
	private TransportTypeReader helper;
	/**
	 * Read from the "premiumId" extra. getLong gives 0 when the key is absent.
	 */
	long premiumId;
	TextView policyNumberView;
	TextView stateView;
	TextView insureNameView;
	TextView insureAddressView;
	TextView insurantNameView;
	TextView topNumberView;
	TextView moneyView;
	TextView goodsNameView;
	TextView goodsWeightView;
	TextView insurantAddressView;
	TextView transportMethodView;
	TextView packageNumberView;
	TextView transportTimeView;
	TextView loadingAddressView;
	TextView unloadingAddressView;
	ImageButton payButton;
	ImageButton buyAgainButton;
	/**
	 * @Fields detailBean : 数据bean
	 */
	InsuranceDetailCotentBean detailBean;
	Dialog payDialog;
	Dialog alertDialog;
	private PasswordInputView passwordInputView;
	private TextView payMoneyView;
	private TextView payTypeView;
	static final Double HUNDRED = 100.00d;
	int state;
	LinearLayout bottomLayout;
	RelativeLayout progressLayout;
	long detailId;
	String holderName;
	String applicantName;
	/**
	 * @Fields recognizeeName : 被保人
	 */
	String recognizeeName;
	/**
	 * @Fields recognizeeAddress : 被保人地址
	 */
	String recognizeeAddress;
	/**
	 * @Fields goodsNumber : 件数
	 */
	String goodsNumber;
	/**
	 * @Fields goodsMoney : 货物金额
	 */
	long goodsMoney;
	/**
	 * @Fields premiumMoney : 保费金额
	 */
	double premiumMoney;
	/**
	 * @Fields goodsName : 货物名称
	 */
	String goodsName;
	/**
	 * @Fields goodsWeight : 货物重量
	 */
	String goodsWeight;
	/**
	 * @Fields transportNo : 运输方式
	 */
	String transportNo;
	/**
	 * @Fields sourcePlace : 货物始发地
	 */
	String sourcePlace;
	/**
	 * @Fields desPlace : 货物目的地
	 */
	String desPlace;
	String goodsType;
	/**
	 * @Fields plateNumber : 车牌号码
	 */
	String plateNumber;
	String orderId;

	/**
	 * Same dialog flow as the list screen, except that the password field gets a
	 * PayPasswordWatcher2. The dialog cannot be closed by an outside touch. The payType argument
	 * reaches the watcher as its id.
	 */
	Dialog showPayDialog(double money, String payType) {
		Dialog dialog = new Dialog(this, R.style.theme_dialog_common);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.payfor_inputpwd_dialog_view);
		passwordInputView = (PasswordInputView) dialog.findViewById(R.id.passwordInputView);
		payMoneyView = (TextView) dialog.findViewById(R.id.tv_payforMoney);
		payTypeView = (TextView) dialog.findViewById(R.id.payTypeTV);
		// money + "" uses Double.toString, so a premium of 100 shows as "100.0". That string is
		// also passed to the watcher.
		payMoneyView.setText(money + "");
		payTypeView.setText(R.string.pay_insurance_money);
		KeyboardUtil.showKeyboard(passwordInputView, this);
		bindInputWatcher(this, passwordInputView, money + "", payType);
		dialog.show();
		return dialog;
	}

	/**
	 * 输入密码后的响应事件
	 * 
	 * @param act
	 * @param editText
	 * @param payMoney
	 * @param premiuId
	 */
	private void bindInputWatcher(Activity act, EditText editText, String payMoney, String premiuId) {
		// Each call adds another watcher to the field, holding the amount string and id.
		editText.addTextChangedListener(new PayPasswordWatcher2(this, editText, payMoney, premiuId));
	}

	/**
	 * Only the pay and buy-again buttons get click listeners here. Both go to onClick.
	 */
	private void initViews() {
		bottomLayout = (LinearLayout) findViewById(R.id.bottomLL);
		policyNumberView = (TextView) findViewById(R.id.insurancePolicyDetailNumTV);
		stateView = (TextView) findViewById(R.id.insuranceDetailStateTV);
		insureNameView = (TextView) findViewById(R.id.insureDetailNameTV);
		insureAddressView = (TextView) findViewById(R.id.insureAddressTV);
		insurantNameView = (TextView) findViewById(R.id.insurantDetailNameTV);
		topNumberView = (TextView) findViewById(R.id.insuranceDetailTopNumberTV);
		moneyView = (TextView) findViewById(R.id.insuranceDetailMoneyTV);
		goodsNameView = (TextView) findViewById(R.id.insuranceGoodsNameTV);
		goodsWeightView = (TextView) findViewById(R.id.insuranceGoodsWeightTV);
		insurantAddressView = (TextView) findViewById(R.id.insurantAddressTV);
		loadingAddressView = (TextView) findViewById(R.id.loadingGoodsAddressTV);
		unloadingAddressView = (TextView) findViewById(R.id.unloadingGoodsAddressTV);
		transportMethodView = (TextView) findViewById(R.id.transportMethodTV);
		packageNumberView = (TextView) findViewById(R.id.packageNumberTV);
		transportTimeView = (TextView) findViewById(R.id.transportTimeTV);
		payButton = (ImageButton) findViewById(R.id.insurancePayBT);
		buyAgainButton = (ImageButton) findViewById(R.id.againBuyInsuranceIB);
		progressLayout = (RelativeLayout) findViewById(R.id.progressBarRL);
		payButton.setOnClickListener(this);
		buyAgainButton.setOnClickListener(this);
	}

	/**
	 * 加载保险详情
	 */
	private void loadDetail() {
		// Called once, from onCreate after initViews, so the views exist when results come back.
		new InsuranceDetailTask2(this, this).start();
	}

	protected void requestInsurance(String payMoney, String premiuId, String passwordInfo) {
		// Starts PayforTask with the application context, the amount, the password and the premium
		// id.
		new PayforTask(this, AppUtil2.getContext(), payMoney, passwordInfo, premiuId).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.againBuyInsuranceIB:
			// The type id is looked up at click time from the current transportNo.
			int i = helper.getTransportType(transportNo);
			Intent intent2 = new Intent(this, ApplyInsuranceNewActivity.class);
			intent2.putExtra("orderId", orderId);
			// detailBean is dereferenced here, so this branch needs the detail to have loaded
			// already.
			intent2.putExtra("premiumId", detailBean.getPremiumId());
			// Tells the receiving screen that this is a repeat purchase carrying prefilled data.
			intent2.putExtra("isAgainBuyInsurance", true);
			intent2.putExtra("recognizeeName", recognizeeName);
			intent2.putExtra("recognizeeAddr", recognizeeAddress);
			intent2.putExtra("goodsNumber", goodsNumber);
			// goodsMoney travels as a long extra and premiumMoney as a double, so the receiver has
			// to read them with the matching getters.
			intent2.putExtra("goodsMoney", goodsMoney);
			intent2.putExtra("premiumMoney", premiumMoney);
			intent2.putExtra("goodsName", goodsName);
			intent2.putExtra("goodsWeight", goodsWeight);
			intent2.putExtra("transportNo", transportNo);
			intent2.putExtra("sourcePlace", sourcePlace);
			intent2.putExtra("desPlace", desPlace);
			intent2.putExtra("goodsType", goodsType);
			intent2.putExtra("plateNumber", plateNumber);
			intent2.putExtra("transportTypeId", i);
			intent2.putExtra("holderName", holderName);
			startActivity(intent2);
			break;
		case R.id.btn_left:
		case R.id.btn_left_ll:
			finish();
			break;
		case R.id.insurancePayBT:

			// The flow popup is shown before the balance task starts.
			DialogUtil.showFlowPopup(BuyInsuranceDetailActivity.this);
			new DetailBalanceTask(this, this).start();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insurance_detail);
		setHeader(0, this, "保险详情", 0, null);
		helper = new TransportTypeReader(this);
		Bundle data = getIntent().getExtras();
		if (null != data) {
			premiumId = data.getLong("premiumId");
		}
		// The views must be bound before loadDetail starts the request.
		initViews();
		loadDetail();
	}

}
