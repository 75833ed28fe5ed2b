/*
 * Runs the wallet screen: balance and bound-card lookups, a payment-password menu, and buttons
 * that open recharge, withdrawal, bank card, receive code, scanner, guarantee, points shop,
 * deposit, bill and cancel-withdraw screens. onCreate reads the APP_IS_PAY switch into isPay
 * before initViews and refreshWallet. The withdraw button and onActivityResult both pass that
 * value to handlePayStatus, which parses it as an int. refreshWallet shows a cancelable progress
 * dialog and starts the balance and bound-card tasks; onResume starts those two tasks only while
 * loadingDialog4 is still null. Most decisions read shared flags in AppConfig rather than fields
 * of this class.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.zx.traveler.R;
import com.zx.traveler.action.AdDetailBridge;
import com.zx.traveler.bean.BoundBankCardContentBean;
import com.zx.traveler.bean.RaiseTimesBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.data.ConfigStore;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.BackgroundTask;
import com.zx.traveler.util.DensityUtils;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.IntentUtil;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.menu.DropMenu;
import com.zx.traveler.view.menu.DropMenuBuilder;
import com.zx.traveler.zxing.CaptureActivity;

import java.util.ArrayList;

public class MyWalletActivity extends BaseActivity {

	private LinearLayout withdrawLL, rechargeLL, receiveLL,
			scanningLL, billLL, integralShopLL, cancelWithdrawLL,
			cashDepositLL;
	private RelativeLayout bankCardLL, guaranteeFreeRL;
	
	private LinearLayout leftLL;
	private ImageView rightIV;
	private ImageView helpIV;

	TextView changeValueTV,integralValueTV,goldValueTV;

	/**
	 * Amounts start at 0; marginBalance is what the deposit button passes on, so it is 0 until
	 * something updates it.
	 */
	double balance = 0;
	double cashBalance=0;
	double marginBalance=0;

	PopupWindow popupWindow;
	DropMenu dropMenu;
	private ArrayList<String> passwordOptions = new ArrayList<String>();

	private ConfigManager configStore;
	private ConfigStore cacheStore;

	BaseDialog emptyDialog;
	ProgressDialog loadingDialog4;

	/**
	 * Kept so onDestroy can cancel the balance task; the other tasks started here are not held.
	 */
	private BackgroundTask walletTask;//财务中心任务
	
	ImageView bankCardUnbindIV;
	
	RaiseTimesBean raiseTimes;
	BoundBankCardContentBean boundCard = null;
	static final Double hundredValue = 100.0;

	int withdrawTimes, withdrawMaxAmount, withdrawMinAmount;
	int rechargeTimes, rechargeMaxAmount, rechargeMinAmount;

	int flagW;
	int flagU;
	int flagT;
	int flagV;
	int flagZ;
	int flagAa;

	/**
	 * Decides what the withdraw button does. Order mode "5" goes straight to the pay-switch check.
	 * Otherwise the echo flag picks between the not-passed dialog and AuthenticationTask2, and
	 * both receive the request value i.
	 */
	private void checkCashAdvance(int i,String isPay)
	{
		AppLog.error("MyWalletActivity", "checkCashAdvancePerfectionData");
		if ("5".equals(AppConfig.orderMode)) {
			//判断返回的编码是否与5相等
			handlePayStatus(isPay);
		} else {//不相同时
			// 根据回显返回的值决定完善信息界面
			if(AppConfig.echoFlag.equals(AppConfig.flagNo))
			{
				DialogUtil.showCheckNotPassDialog(MyWalletActivity.this, i);
			}
			else
			{
				AppLog.error("MyWalletActivity", "ECHO_DATA_FLAG_YES");
				new AuthenticationTask2(this, i, isPay);
			}
		}
	}

	ArrayList<String> payPhones;
	String isPay;

	/**
	 * The recharge and withdraw clicks set these together, so after either button exactly one is
	 * true and records which flow was started.
	 */
	boolean isWithdraw = false;
	boolean isRecharge = false;
	
//  绑定空界面	
	void bindEmptyView(BaseDialog dialog) {
		// Routes a tap on the given dialog's empty-page image to onClick, where the
		// iv_detail_empty case dismisses the dialog and reloads.
		ImageView emptyIV = (ImageView) dialog.getContentView().findViewById(
				R.id.iv_detail_empty);//空界面点击事件
		emptyIV.setOnClickListener(this);
	}

	/**
	 * 获取账户余额
	 */
	private void loadWalletData() {
		// Stored in walletTask so onDestroy can cancel it.
		walletTask = new AccountBalanceTask2(this,this);
		walletTask.start3();
	}
	
	/**
	 * 初始化view
	 */
	private void initViews() {
		//顶部标题栏
		leftLL = (LinearLayout)findViewById(R.id.leftLL);
		leftLL.setOnClickListener(this);
		helpIV = (ImageView)findViewById(R.id.helpIV);
		helpIV.setOnClickListener(this);
		rightIV = (ImageView)findViewById(R.id.rightIV);
		rightIV.setOnClickListener(this);
		//值
		changeValueTV = (TextView) findViewById(R.id.changeValue);
		integralValueTV = (TextView) findViewById(R.id.integralValue);
		goldValueTV = (TextView) findViewById(R.id.goldValue);
		//布局
		withdrawLL = (LinearLayout) findViewById(R.id.wallet_withdraw_ll);// 提现
		rechargeLL = (LinearLayout) findViewById(R.id.wallet_recharge_ll);// 充值
		bankCardLL = (RelativeLayout) findViewById(R.id.wallet_bankcard_ll); // 绑定银行卡
		receiveLL = (LinearLayout) findViewById(R.id.wallet_receive_ll); // 收款
		scanningLL = (LinearLayout) findViewById(R.id.wallet_scanning_ll); // 扫一扫
		billLL = (LinearLayout) findViewById(R.id.wallet_bill_ll); 
		integralShopLL = (LinearLayout) findViewById(R.id.wallet_integral_shop); // 积分商城
		cancelWithdrawLL = (LinearLayout) findViewById(R.id.wallet_cancel_withdraw);
		guaranteeFreeRL = (RelativeLayout) findViewById(R.id.wallet_guarantee_free_rl);
		cashDepositLL = (LinearLayout) findViewById(R.id.wallet_cash_deposit);

		bankCardUnbindIV = (ImageView) findViewById(R.id.wallet_bankcard_unbind);
		
		withdrawLL.setOnClickListener(this);
		rechargeLL.setOnClickListener(this);
		bankCardLL.setOnClickListener(this);
		receiveLL.setOnClickListener(this);
		guaranteeFreeRL.setOnClickListener(this);
		
		scanningLL.setOnClickListener(this);
		billLL.setOnClickListener(this);
		integralShopLL.setOnClickListener(this);
		cancelWithdrawLL.setOnClickListener(this);
		cashDepositLL.setOnClickListener(this);
		
		// These two strings are the rows of the drop-down menu that rightIV opens; they are added
		// once per onCreate.
		passwordOptions.add(getString(R.string.modify_payment_password));
		passwordOptions.add(getString(R.string.forget_payment_password));
	}
	
	/**
	 * 检查充值开关
	 */
	private void openRecharge() {
		// Used by the recharge button directly and by handlePayStatus once the pay switch is on.
		new RaiseTimesTask2(this, this).start3();
	}

	private void checkGuarantee() {
		// Unlike the other tasks here, this one is started with execute rather than start3.
		new GuaranteeFreeTask(this, this).execute();
	}

	private void refreshWallet(){
		// The dialog reference also acts as a marker: once it is set, onResume no longer starts
		// its own loads. Cancelling the dialog hands this activity to CancelFinishListener.
		loadingDialog4 = ProgressDialog.show(this, null, AppUtil2.getString2(R.string.loading));
		loadingDialog4.setOnCancelListener(new CancelFinishListener(this));
		loadingDialog4.setCancelable(true);
		loadWalletData();
		loadBalance();
	}

	private void loadBalance() {
		new BoundBankCardTask(this, this).start3();
	}

	protected void handlePayStatus(String isPay) {
		// Integer.valueOf throws NumberFormatException for text that is not a whole number, which
		// is why onCreate turns an empty setting into "0" first. Example: isPay "0" goes to the
		// function-not-open toast, while "1" with echoFlagDefault equal to flagYes starts the
		// recharge check.
		int isPay1=Integer.valueOf(isPay);
		if(1 == isPay1){//返回的是1时，已开启
			if(AppConfig.echoFlagDefault.equals(AppConfig.flagYes))
			{
				openRecharge();
			}
			else
			{//未绑定银行卡时提示
				AppUtil2.showToast(R.string.bound_bank_card_tips,getApplicationContext());
			}
		}
		else{//未开启充值功能
			AppUtil2.showToast(R.string.function_not_open,getApplicationContext());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Request code 2 is the same value the withdraw button passes as i to checkCashAdvance.
		// The pay check is re-run only when the echo flag is yes and the order mode is exactly
		// "5".
		case 2:
			if(AppConfig.echoFlag.equals(AppConfig.flagYes)
					&& !"".equals(AppConfig.orderMode) && AppConfig.orderMode != null ){
				if ("5".equals(AppConfig.orderMode)) {
					handlePayStatus(isPay);
				}
			}
			break;
		}
		// super is called after the switch for every request code.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftLL:
			finish();
			break;
		case R.id.helpIV:
			new AdDetailBridge(this).showAdDetailView(("www.apphost.example".contains("192.168.1.250")?"http://192.168.1.250:84":"http://www.helpsite.example")+"/app/help_wallet.html","帮助提示");
			break;
		case R.id.rightIV:
			AppLog.error("MyWalletActivity","btn_right");

			DropMenuBuilder builder = new DropMenuBuilder("", passwordOptions);
			ListView menuListView = builder.createListView(this, null);
			// The menu is 96 dp wide and is shown 68 dp to the left of the button and 2 dp below
			// it; the previous popupWindow is handed to the builder each time.
			popupWindow = builder.createPopupWindow(DensityUtils.dip2px(this, 96), popupWindow, menuListView);
			popupWindow.showAsDropDown(v, DensityUtils.dip2px(this, -68), DensityUtils.dip2px(this, 2));
			// The listener is attached after the popup is shown, and a row tap goes to
			// WalletMenuItemListener.
			menuListView.setOnItemClickListener(new WalletMenuItemListener(this));
			dropMenu = builder.build();
			break;
		case R.id.wallet_bankcard_ll://跳转到我的银行卡
			StatService.onEvent(this, "BoundBankCard",getString(R.string.bound_bank_card) , 1);
			// The same echoFlagDefault check used by handlePayStatus chooses between the card list
			// and the binding screen, and the binding screen is told that no card is bound.
			if(AppConfig.echoFlagDefault.equals(AppConfig.flagYes))
			{
				IntentUtil.startActivity(this, BankCardActivity.class);
			}
			else
			{
				Intent intent = new Intent(
						getApplicationContext(),
						BoundBankCardActivity.class);
				intent.putExtra("isCardBounded", false);
				startActivity(intent);
			}
			break;
		case R.id.wallet_recharge_ll:// 充值
			StatService.onEvent(this, "WalletRecharge",getString(R.string.wallet_recharge_str) , 1);
			isWithdraw = false;
			isRecharge = true;
			openRecharge();
			break;
		case R.id.wallet_withdraw_ll:// 提现
			StatService.onEvent(this, "WalletWithdraw",getString(R.string.wallet_withdraw_str) , 1);
			isWithdraw = true;
			isRecharge = false;
			// Uses the isPay value read in onCreate; it is not re-read here.
			checkCashAdvance(2,isPay);
			break;
		case R.id.wallet_receive_ll://收款码
			StatService.onEvent(this, "WalletReceivecode",getString(R.string.wallet_receivecode_str) , 1);
			Intent receiveCodeIntent = new Intent(this, MyReceiveCodeActivity.class);
			startActivity(receiveCodeIntent);
			break;
		case R.id.wallet_scanning_ll: // 扫一扫
			StatService.onEvent(this, "WalletScanning",getString(R.string.wallet_scanning_str) , 1);
			Intent openCameraIntent = new Intent();
			openCameraIntent.setClass(this, CaptureActivity.class);
			openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(openCameraIntent);
			break;
		case R.id.wallet_guarantee_free_rl:
			// The hasGuaranteeFree preference defaults to false, so without a stored true the tap
			// runs the guarantee check instead of opening the screen.
			if (logisticPreferences.getBoolean("hasGuaranteeFree", false)) {
				startActivity(new Intent(this, GuaranteeActivity.class));
			} else {
				checkGuarantee();
			}
			break;
		case R.id.wallet_integral_shop:
			// Only the exact string "1" opens the shop; any other value shows the not-open toast.
			if("1".equals(configStore.getValue("IS_OPEN_SHOP"))){//积分商城已开放
				startActivity(new Intent(this, IntegralShopActivity.class));
			}else{
				Toast.makeText(this, "积分商城暂未开放!", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.wallet_cash_deposit:
			Intent intent = new Intent(this, AashDepositActivity.class);
			intent.putExtra("marginBalance", marginBalance);
			startActivity(intent);
			break;
		case R.id.wallet_bill_ll://钱包账单
			StatService.onEvent(this, "WalletBill",getString(R.string.wallet_bill_str) , 1);
			IntentUtil.startActivity(this, AccountRecordActivity.class);
			break;
		case R.id.wallet_cancel_withdraw:// 取消提现
			Intent i = new Intent(this, CancelWithdrawActivity.class);
			startActivity(i);
			break;
		case R.id.iv_detail_empty://空界面
			// setActive(false) and dismiss run only when the dialog is showing, but the reload
			// runs either way.
			if(emptyDialog != null && emptyDialog.isShowing()){
				emptyDialog.setActive(false);
				emptyDialog.dismiss();
			}
			refreshWallet();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_my_wallet);

		// 获取本地存储
		configStore = ConfigManager.getInstance(this);
		cacheStore = ConfigStore.getInstance(this);
		// An empty setting becomes "0" so that handlePayStatus can parse it.
		isPay = configStore.getValue("APP_IS_PAY");
		AppLog.error("MyWalletActivity","isPay:"+isPay);
		if("".equals(isPay)){
			isPay = String.valueOf(0);
		}
		payPhones = cacheStore.getValues("IS_PAY_PHONE");
		AppLog.error("MyWalletActivity","codeValueByType:"+payPhones.toString());

		initViews();
		refreshWallet();

	}

	@Override
	protected void onDestroy() {
		if(walletTask!=null){
			// The null check covers the case where the balance task was never created.
			walletTask.cancel();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		AppLog.error("MyWalletActivity", "onResume");
		// refreshWallet assigns loadingDialog4 during onCreate, so the onResume that follows
		// creation does not start a second pair of loads.
		if (loadingDialog4 == null) {
			loadWalletData();
			loadBalance();
		}
		super.onResume();
	}

}
