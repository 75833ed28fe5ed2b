/*
 * Shows one order, opened with orderId and userId extras. It reads a pay-enabled flag and a list
 * of phones from preferences, then requests the order detail on create and again on any resume
 * more than 500 ms later. The receive button acts only when latitudeText, longitudeText or
 * phoneText is non-empty. If any of them equals AppConfig.userId as text, it confirms receipt
 * unless the order is already complete, and it may prompt for payment. Otherwise it opens a
 * numeric password dialog. orderDetail is dereferenced on the matching path, so it must be set
 * before the button is tapped.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.OrderDetailContentItemBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.data.ConfigStore;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class MyOrderScanningActivity extends BaseActivity{

	TextView orderNumberView;
	TextView receiverNameView;
	TextView receiveAddressView;
	TextView contactNameView;
	TextView contactNumberView;
	TextView goodsNameView;
	TextView goodsWeightView;
	TextView shipperView;
	TextView senderView;
	Button receiveButton;
	String orderId;
	private String userId;
	private Bundle extras;
	private ConfigManager prefsHelper;
	private ConfigStore listPrefsHelper;
	String payState = "";
	private long startTime;
	private long resumeTime;
	private ArrayList<String> payPhones;
	String payWay;
	List<OrderDetailContentItemBean> orderDetails = new ArrayList<OrderDetailContentItemBean>();
	OrderDetailContentItemBean orderDetail;
	Dialog confirmDialog;
	String latitudeText = "";
	String longitudeText = "";
	String phoneText = "";
	boolean isPaid = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_two_dimension_my_order);
		setHeader(0, this, "我的订单", 0, null);
		prefsHelper = ConfigManager.getInstance(this);
		// A missing value comes back as "" and is treated as "0". Only "1" enables the payment
		// prompt.
		payState = prefsHelper.getValue("APP_IS_PAY");
		if("".equals(payState)){
			payState = "0";
		}
		listPrefsHelper = ConfigStore.getInstance(this);
		payPhones = listPrefsHelper.getValues("IS_PAY_PHONE");
		extras = getIntent().getExtras();
		// Without extras, orderId and userId stay null.
		if(extras != null) {
			orderId = getIntent().getExtras().getString("orderId");
			AppLog.info("MyOrderScanningActivity", "orderId::::::::"+orderId);
			userId = getIntent().getExtras().getString("userId");
			AppLog.info("MyOrderScanningActivity", "userId::::::::"+userId);
		}
		initViews();
		// Recorded so the onResume that follows onCreate does not send a second detail request.
		startTime = System.currentTimeMillis();
		requestOrderDetail();
	}

	private void watchPhoneInput(EditText phoneInputET) {
        VerifyCodeWatcher phoneWatcher = new VerifyCodeWatcher(this, phoneInputET);
        phoneInputET.addTextChangedListener(phoneWatcher);
    }
	
	/**
	 * 初始化界面控件
	 */
	private void initViews() {
		orderNumberView = (TextView) findViewById(R.id.orderNumberTV);
		receiverNameView = (TextView) findViewById(R.id.receiverName);
		receiveAddressView = (TextView) findViewById(R.id.receiveAddress);
		contactNameView = (TextView) findViewById(R.id.contactNameTV);
		contactNumberView = (TextView) findViewById(R.id.contactNumberTV);
		goodsNameView = (TextView) findViewById(R.id.goodsNameTV);
		goodsWeightView = (TextView) findViewById(R.id.goodsWeightTV);
		shipperView = (TextView) findViewById(R.id.shipperTV);
		senderView = (TextView) findViewById(R.id.senderTV);
		receiveButton = (Button) findViewById(R.id.receivingBT);
		receiveButton.setOnClickListener(this);
	}

	/**
	 * 获取订单状态
	 */
	final void requestOrderState() {
		ConfirmOrderTask task = new ConfirmOrderTask(this, this);
		task.start();
	}
	/**
	 * 获取订单详情
	 */
	final void requestOrderDetail() {
		OrderDetailTask task = new OrderDetailTask(this, this);
		task.start();
	}
	final void showPayConfirmDialog() {
		// The dialog is built once and reused. Later calls only re-show it when it is hidden.
		if (confirmDialog == null) {
			confirmDialog = DialogUtil.showPayNowDialog(MyOrderScanningActivity.this,
					"您已经成功签收，是否马上支付货款？", new DismissAndRefreshListener(this),
					new PayOrderClickListener(this));
		} else {
			if (!confirmDialog.isShowing()) {
				confirmDialog.show();
			}
		}
	}
	/**
	 * 显示输入密码确认收货的对话框
	 */
	public void onComplete() {
		// The input is restricted to digits and watched by VerifyCodeWatcher. OK hands the field
		// and the dialog to VerifyCodeConfirmListener, and Cancel only dismisses.
		final Dialog dialog = new Dialog(this, R.style.theme_dialog_common);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.show_receive_dialog);
		TextView title = (TextView) dialog.findViewById(R.id.dialog_title);
		title.setText(R.string.input_password);
		final EditText ed = (EditText) dialog.findViewById(R.id.passwordET);
		watchPhoneInput(ed);
		ed.setInputType(InputType.TYPE_CLASS_NUMBER);
		Button ok = (Button) dialog.findViewById(R.id.ok);
		ok.setText(R.string.confirm_order);
		Button cancel = (Button) dialog.findViewById(R.id.cancel);
		cancel.setText(R.string.cancel);
		cancel.setOnClickListener(new DismissDialogListener4(this,dialog));
		ok.setOnClickListener(new VerifyCodeConfirmListener(this,ed,dialog));
		dialog.show();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_left:
			case R.id.btn_left_ll:
				finish();
				break;
			case R.id.receivingBT:
				if((!"".equals(latitudeText) || !"".equals(longitudeText) || !"".equals(phoneText))) {
					// AppConfig.userId is turned into a string so it can be compared with the
					// three texts.
					if(latitudeText.equals(AppConfig.userId+"") 
							|| longitudeText.equals(AppConfig.userId+"") 
							|| phoneText.equals(AppConfig.userId+"")) {
						// The confirm request is skipped for completed orders, but the payment
						// check below still runs.
						if(!"已完成".equals(orderDetail.getOrderState())){
							requestOrderState();
						}
						// 开启支付且货到付款、未支付时提示支付
						if("1".equals(payState) && "1".equals(orderDetail.getPayWay()) &&
								"0".equals(orderDetail.getPayState())){
							showPayConfirmDialog();
						}
					} else {
						onComplete();
					}
				} 
				break;
		}

	}
	@Override
	protected void onResume() {
		super.onResume();
		resumeTime = System.currentTimeMillis();
		// For example, a resume 300 ms after creation does not reload, while one 2000 ms after it
		// does.
		double timeDifference = resumeTime - startTime;
		if(timeDifference > 500) {
			requestOrderDetail();
		}
	}
}
