/*
 * Collects the transport fee, the information fee and a payment method for a guaranteed
 * transaction, and submits the order once the contract box is ticked and both amounts pass
 * validation. onCreate reads the contract URL from ConfigManager, binds the views, takes orderId
 * and payInfoType from the Intent and starts EmptyAccountFeeTask. The confirm button stores the
 * entered texts in fields, shows a cancelable progress dialog and starts PayOrderTask. onComplete
 * builds a dialog offering to pay the information fee or the empty-run fee, chosen by payInfoType.
 * requestTransaction starts PayPasswordTask with a pay mode and password.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zx.traveler.R;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.view.address.picker.PayWayPicker;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

//担保交易
public class PromiseDealActivity extends BaseActivity {
	ProgressDialog progressDialog;

	TextView depositMoneyText;//放空资金
	private EditText transportMoneyEdit;//运输金额
	private EditText messageMoneyEdit;//信息费
	private TextView payWayText;//支付方式
	private boolean isRead;//是否阅读
	private TextView readText;//阅读
	private ImageView readIcon;//阅读图标
	Button confirmButton;//确认按钮
	private TextView protocolText;//交易协议文字条款

	private String payWayName;//支付方式
	private String depositText;//放空资金
	private BaseDialog payWayDialog;//选择支付方式时出现的对话框
	private PayWayPicker payWayPicker;//支付方式
	private ConfigManager configStore;//配置文件管理类
	private String contractUrl;//交易协议链接

	String orderId;//订单ID

	private double  messageMoney;
	private double  transportMoney;

	/**
	 * Mirrors isRead; confirmBT refuses to go on while this is false.
	 */
	private boolean isContractRead = false;//同意交易协议

	/**     初始化页面控件事件     */
	private void bindViews() {
		transportMoneyEdit = (EditText) findViewById(R.id.transportMoneyET);
		messageMoneyEdit = (EditText) findViewById(R.id.messageMoneyET);
		payWayText = (TextView) findViewById(R.id.payWayTV);
		depositMoneyText = (TextView) findViewById(R.id.fangKongMoneyTV);
		protocolText = (TextView) findViewById(R.id.dealProtrolTV);
		readText = (TextView) findViewById(R.id.readTV);
		readIcon = (ImageView) findViewById(R.id.readIV);
		confirmButton = (Button) findViewById(R.id.confirmBT);
		payWayText.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		readIcon.setOnClickListener(this);
		readText.setOnClickListener(this);
		protocolText.setOnClickListener(this);

		// Only the transport amount gets an AmountTextWatcher; the information fee is checked only
		// on confirm.
		watchMoneyInput(transportMoneyEdit);
	}

	//建立订单任务
	private void submitOrder() {
		new PayOrderTask(this, this).start();
	}

	/**
	 * 添加当输入金额改变时，监听器
	 */
	private void watchMoneyInput(EditText editText) {
		editText.addTextChangedListener(new AmountTextWatcher(this, editText));
	}

	private void showPayWayDialog() {
		payWayDialog = PickerDialogs.showBottomDialog(this,
				R.layout.net_pay_way_pick_dialog);
		bindPayWayDialog(payWayDialog);
	}

	private void bindPayWayDialog(BaseDialog dialog) {
		View v = dialog.getContentView();
		TextView cancelText = (TextView) v.findViewById(R.id.payWayCancel);
		TextView confirmText = (TextView) v.findViewById(R.id.payWayConfirm);
		payWayPicker = (PayWayPicker) v.findViewById(R.id.payWayPick);
		cancelText.setOnClickListener(this);
		confirmText.setOnClickListener(this);
	}

	/**
	 * Without extras, orderId stays null and payInfoType keeps its default 0, which onComplete
	 * treats as the empty-run fee case.
	 */
	private void readExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			orderId = extras.getString("orderId");
			payInfoType = extras.getInt("payInfoType");
		}
	}

	int payInfoType;

	private void loadPayConfig() {
		new EmptyAccountFeeTask(this, this).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_promise_deal);
		setHeader(0, this, "担保交易", 0, null);

		configStore = ConfigManager.getInstance(this);
		contractUrl = configStore.getValue("TRANSACTION_CONTRACT");
		bindViews();
		readExtras();
		loadPayConfig();
	}

	//支付页面进行的交易
	protected void onComplete() {
		final Dialog signDialog = new Dialog(this,
				R.style.theme_dialog_common);
		signDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		signDialog.setContentView(R.layout.confirm_order_dialog);
		TextView payMessageOrNotText = (TextView) signDialog
				.findViewById(R.id.payMessageOrNotTV);
		Button waitToPayButton = (Button) signDialog
				.findViewById(R.id.waitPayBT);
		Button nowPayButton = (Button) signDialog.findViewById(R.id.nowPayBT);
		// payInfoType 1 prompts for the information fee and uses messageMoneyText; any other value
		// prompts for the empty-run fee and uses depositText. The confirmBT handler fills in both.
		if (payInfoType == 1){
			payMessageOrNotText.setText("马上去支付信息费？");
			payDetail=messageMoneyText;
		} else {
			payMessageOrNotText.setText("马上去支付放空费？");
			payDetail=depositText;
		}
		waitToPayButton.setOnClickListener(new ResultDialogClickListener(this,
				signDialog));
		nowPayButton.setOnClickListener(new PayClickListener2(this));
		signDialog.show();
	}
	String payDetail;

	protected void requestTransaction(String payMode,String password) {
		new PayPasswordTask(this, AppUtil2.getContext(),payMode,password)
				.start();
	}
	
	String transportMoneyText;
	String messageMoneyText;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request 567, result 1314 sets this activity's result to 88; in either case this
		// screen finishes.
		if (requestCode == 567) {
			if(resultCode == 1314){
				setResult(88);
				AppLog.error("PromiseDealActivity", "promiseDealActivity....");
			}
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			finish();
			break;
		case R.id.payWayTV:
			showPayWayDialog();
			break;
		case R.id.confirmBT://确认交易事件
			if(isContractRead==false){
				AppUtil2.showToast("请先仔细阅读交易合同，并同意！", this);
				return;
			}
			// The wallet label maps to payWayType 1 and every other label maps to 2, the same rule
			// as in the payWayConfirm branch.
			if ("我的钱包支付".equals(payWayText.getText().toString().trim())) {
				payWayType = 1;
			} else {
				payWayType = 2;
			}
			transportMoneyText = transportMoneyEdit.getText().toString().trim();
			messageMoneyText = messageMoneyEdit.getText().toString().trim();
			depositText = depositMoneyText.getText().toString().trim();

			// Each amount must be non-empty, pass ValidateUtil.isNumeric, be above 0 and be at
			// most 100000. For example, "0" is rejected as not entered, "100001" as too large, and
			// "100000" passes. The information fee is checked first, and the first failure shows a
			// toast and returns before any order is sent.
			if(!"".equals(messageMoneyText)){
				//数值类型的判断
				if(ValidateUtil.isNumeric(messageMoneyText)){
					if(Double.parseDouble(messageMoneyText)>0){
						messageMoney=Double.parseDouble(messageMoneyText);
						//和最大交易额的比较
						if(messageMoney>100000){
							Toast.makeText(this, "信息费金额不得大于100000元！", Toast.LENGTH_SHORT).show();
							return;
						}
					}else{
						Toast.makeText(this, "请输入信息费金额！", Toast.LENGTH_SHORT).show();
						return ;
					}
				}else{
					Toast.makeText(this, "请输入信息费金额！", Toast.LENGTH_SHORT).show();
					return ;
				}
			}else{
				Toast.makeText(this, "请输入信息费金额！", Toast.LENGTH_SHORT).show();
				return ;
			}

			if(!"".equals(transportMoneyText)){
				//数值类型的判断
				if(ValidateUtil.isNumeric(transportMoneyText)){
					//数值类型的判断
					if(Double.parseDouble(transportMoneyText)>0){
						transportMoney=Double.parseDouble(transportMoneyText);
						//和最大交易额的比较
						if(transportMoney>100000){
							Toast.makeText(this, "运输费金额不得大于100000元！", Toast.LENGTH_SHORT).show();
							return;
						}
					}else{
						Toast.makeText(this, "请输入运输费金额！", Toast.LENGTH_SHORT).show();
						return ;
					}
				}else{
					Toast.makeText(this, "请输入运输费金额！", Toast.LENGTH_SHORT).show();
					return ;
				}
			}else{
				Toast.makeText(this, "请输入运输费金额！", Toast.LENGTH_SHORT).show();
				return ;
			}

			// The progress dialog is cancelable and appears before PayOrderTask starts.
			progressDialog = ProgressDialog.show(this, null, "正在加载...");
			progressDialog.setCancelable(true);

			submitOrder();


			break;
		case R.id.readIV:
		case R.id.readTV:
			// The icon and its label toggle the same flag.
			isRead = !isRead;
			if (isRead) {
				readIcon.setBackgroundResource(R.drawable.img_selected);
				isContractRead=true;
			} else {
				readIcon.setBackgroundResource(R.drawable.img_unselected);
				isContractRead=false;
			}
			break;
		case R.id.dealProtrolTV:
			// Opens the contract at the URL read from ConfigManager in onCreate.
			Intent intent = new Intent(this, ProtocolActivity.class);
			intent.putExtra("title",
					AppUtil2.getString2(R.string.promise_deal_title));
			AppLog.error("PromiseDealActivity", "arreementUrl:"+contractUrl);
			intent.putExtra("url", contractUrl);
			startActivity(intent);
			break;
		case R.id.payWayCancel:
			// payWayDialog exists only after showPayWayDialog, whose layout holds these buttons.
			payWayDialog.dismiss();
			break;
		case R.id.payWayConfirm:
			// The picker's current value becomes the shown label and sets payWayType.
			payWayName = payWayPicker.getValue();
			payWayText.setText(payWayName);
			if ("我的钱包支付".equals(payWayName)) {
				payWayType = 1;
			} else {
				payWayType = 2;
			}
			payWayDialog.dismiss();
			break;
		default:
			break;
		}
	}

	int payWayType;
}
