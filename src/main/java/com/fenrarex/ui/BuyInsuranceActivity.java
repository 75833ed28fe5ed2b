/*
 * Shows a paged insurance list split into three tabs, and offers a wallet-password payment dialog.
 * The tabs use the type codes take (2), success (1) and fail (3). onCreate reads the premium
 * config flag and the wallet balance, then wires the views. onResume clears the list and starts
 * InsuranceListTask for the current type. A tab click clears the list, recolours the tab labels,
 * resets the page number, sets pageState to loading (1) and reloads; updateVisibility turns
 * pageState into the visible layer. For payment, showPayDialog puts a PayPasswordWatcher on the
 * password field, and requestInsurance starts a WalletPayTask.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.InsuranceListContentItemBean;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.KeyboardUtil;
import com.zx.traveler.util.TransportTypeReader;
import com.zx.traveler.util.UnitDictHolder;
import com.zx.traveler.view.PullChangeListener;
import com.zx.traveler.view.PullFooterListener;
import com.zx.traveler.view.PullToRefreshView;
import com.zx.traveler.view.passwordview.PasswordInputView;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Registers itself as both the header and footer pull listener, and answers each pull by posting a
 * delayed runnable on the refresh view.
 */
public class BuyInsuranceActivity extends BaseActivity implements PullFooterListener, PullChangeListener {
	/**
	 * @Fields pageState : 页面视图状态（0 默认，1 加载中，3 出错，4 空，5 内容）
	 */
	int pageState = 0;
	/**
	 * @Fields TYPES_TAKE : 投保
	 */
	private static final int TYPES_TAKE = 2;
	/**
	 * @Fields TYPES_SUCCESS : 成功
	 */
	private static final int TYPES_SUCCESS = 1;
	/**
	 * @Fields TYPES_FAIL : 失败
	 */
	private static final int TYPES_FAIL = 3;
	/**
	 * @Fields pageNumber : 当前页码
	 */
	int pageNumber = 1;
	/**
	 * @Fields pageSize : 页面大小
	 */
	int pageSize = 5;
	boolean requesting = false;
	UnitDictHolder requestHelper = new UnitDictHolder(this);
	/**
	 * Starts on the take tab, so the first load in onResume asks for type 2 until a tab click
	 * changes it.
	 */
	int currentType = TYPES_TAKE;
	private ArrayList<String> pendingIds = new ArrayList<String>();
	/**
	 * Each tab flag is false only while its tab is selected, so tapping the selected tab again
	 * does nothing. All three start true, so the first tap on the take tab still reloads it.
	 */
	private boolean loadingTabEnabled = true;
	private boolean successTabEnabled = true;
	private boolean failedTabEnabled = true;
	/**
	 * @Fields premiumFlag : 是否启动保险支付
	 */
	private String premiumFlag;
	/**
	 * Set in onCreate and used there once, to read APP_PREMIUM_FLAG.
	 */
	private ConfigManager configManager;
	private PasswordInputView passwordInputView;
	private TextView payMoneyView;
	private TextView payTypeView;
	protected ProgressDialog progressDialog;
	Dialog payDialog;
	/**
	 * @Fields walletMoney : 钱包余额
	 */
	double walletMoney;
	/**
	 * @Fields defaultPremium : 投保金额默认是100
	 */
	double defaultPremium = 100.00d;
	static final Double HUNDRED = 100.00d;
	/**
	 * @Fields insuranceList : 保险列表
	 */
	LinkedList<InsuranceListContentItemBean> insuranceList;
	TransportTypeReader transportTypeReader;
	InsuranceListAdapter adapter;
	/**
	 * Besides showing the pull gestures, it posts the scroll runnables with a one-second delay.
	 */
	PullToRefreshView refreshView;
	private FrameLayout pageErrorLayout;
	private FrameLayout pageLoadingLayout;
	private FrameLayout pageEmptyLayout;
	private ListView listView;
	private LinearLayout loadingTypeLayout;
	private LinearLayout successTypeLayout;
	private LinearLayout failedTypeLayout;
	private TextView loadingTypeView;
	private TextView successTypeView;
	private TextView failedTypeView;
	private LayoutInflater inflater;
	private Button buyButton;

	/**
	 * Builds the password dialog, which a touch outside cannot close, and shows it at once. The
	 * payType argument reaches the watcher as its id parameter. The dialog is returned so the
	 * caller can keep a handle to it, such as payDialog.
	 */
	Dialog showPayDialog(double money, String payType) {
		Dialog dialog = new Dialog(this, R.style.theme_dialog_common);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.payfor_inputpwd_dialog_view);
		passwordInputView = (PasswordInputView) dialog.findViewById(R.id.passwordInputView);
		payMoneyView = (TextView) dialog.findViewById(R.id.tv_payforMoney);
		payTypeView = (TextView) dialog.findViewById(R.id.payTypeTV);
		// String concatenation uses Double.toString, so 100.00 shows as "100.0". The same string
		// goes to the watcher as the pay amount.
		payMoneyView.setText(money + "");
		payTypeView.setText(R.string.pay_insurance_money);
		// The keyboard is requested for the password field before the dialog is shown.
		KeyboardUtil.showKeyboard(passwordInputView, this);
		bindInputWatcher(this, passwordInputView, money + "", payType);
		dialog.show();
		return dialog;
	}

	/**
	 * 加载保险列表
	 * 
	 * @param pageNumnber
	 * @param type
	 */
	void loadList(final int pageNumnber, final int type) {
		// Only the type code (2, 1 or 3) reaches InsuranceListTask; the page number argument is
		// not passed to it.
		new InsuranceListTask(this, this, type).start();
	}

	/**
	 * 加载保费金额
	 * 
	 * @param premiuId
	 */
	void loadPremium(long premiuId) {
		// Starts InsuranceDetailTask for the given premium id.
		new InsuranceDetailTask(this, this, premiuId).start();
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
		// Each call adds one more watcher to the given field. The watcher holds this activity, the
		// field, the amount string and the id.
		editText.addTextChangedListener(new PayPasswordWatcher(this, editText, payMoney, premiuId));
	}

	/**
	 * Routes every clickable layer, tab and the buy button to onClick. The refresh view reports
	 * header pulls and footer pulls to this activity.
	 */
	private void initViews() {
		loadingTypeLayout = (LinearLayout) findViewById(R.id.insuranceLoadingTypeLL);
		successTypeLayout = (LinearLayout) findViewById(R.id.insuranceSuccessTypeLL);
		failedTypeLayout = (LinearLayout) findViewById(R.id.insuranceFaildeTypeLL);

		loadingTypeView = (TextView) findViewById(R.id.LoadingTypeTV);
		successTypeView = (TextView) findViewById(R.id.successTypeTV);
		failedTypeView = (TextView) findViewById(R.id.failedTypeTV);

		buyButton = (Button) findViewById(R.id.buyInsuranceBT);
		pageErrorLayout = (FrameLayout) findViewById(R.id.pageError);
		pageLoadingLayout = (FrameLayout) findViewById(R.id.pageLoading);
		pageEmptyLayout = (FrameLayout) findViewById(R.id.pageEmpty);
		listView = (ListView) findViewById(R.id.myXlistview);
		pageErrorLayout.setOnClickListener(this);
		adapter = new InsuranceListAdapter(this);
		listView.setAdapter(adapter);
		refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		refreshView.setHeaderRefreshListener(this);
		refreshView.setFooterRefreshListener(this);
		pageErrorLayout.setOnClickListener(this);
		loadingTypeLayout.setOnClickListener(this);
		successTypeLayout.setOnClickListener(this);
		failedTypeLayout.setOnClickListener(this);
		buyButton.setOnClickListener(this);
	}

	/**
	 * Makes pageState decide which layer shows. States 0 and 1 both show the loading layer, 3
	 * shows the error, 4 the empty view and 5 the list. Any other value, such as 2, hides all
	 * four.
	 */
	final void updateVisibility() {
		pageLoadingLayout.setVisibility(pageState == 0 || pageState == 1 ? View.VISIBLE
				: View.INVISIBLE);
		pageErrorLayout.setVisibility(pageState == 3 ? View.VISIBLE : View.INVISIBLE);
		pageEmptyLayout.setVisibility(pageState == 4 ? View.VISIBLE : View.INVISIBLE);
		listView.setVisibility(pageState == 5 ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * A footer pull posts ScrollBackRunnable to run 1000 ms later.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		Runnable runnable = new ScrollBackRunnable(BuyInsuranceActivity.this);
		refreshView.postDelayed(runnable, 1000);
	}

	/**
	 * Starts a WalletPayTask with the application context, the amount, the entered password and
	 * the premium id.
	 */
	protected void requestInsurance(String payMoney, String premiuId, String passwordInfo) {
		new WalletPayTask(this, AppUtil2.getContext(), payMoney, passwordInfo, premiuId).start();
	}

	@Override
	public void onPullChanged(PullToRefreshView view) {
		// A header pull posts ScrollForwardRunnable to run 1000 ms later.
		Runnable runnable = new ScrollForwardRunnable(BuyInsuranceActivity.this);
		refreshView.postDelayed(runnable, 1000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
		case R.id.btn_left_ll:
			finish();
			break;
		// Tapping the error layer retries with the current tab's type, showing the loading layer
		// first.
		case R.id.pageError:
			pageState = 1;
			updateVisibility();
			loadList(0, currentType);
			break;
		case R.id.insuranceLoadingTypeLL:
			if (loadingTabEnabled) {
				// Cleared before the new request so that rows from the previous tab do not mix
				// with the new tab's results.
				insuranceList.clear();
				// The selected tab's label turns grey and the other two turn black.
				loadingTypeView.setTextColor(getResources().getColor(R.color.grey_color));
				successTypeView.setTextColor(getResources().getColor(R.color.black));
				failedTypeView.setTextColor(getResources().getColor(R.color.black));
				currentType = TYPES_TAKE;
				pageNumber = 1;
				pageState = 1;
				updateVisibility();
				loadList(0, currentType);
				loadingTabEnabled = false;
				failedTabEnabled = true;
				successTabEnabled = true;
			}
			break;
		case R.id.insuranceSuccessTypeLL:
			if (successTabEnabled) {
				insuranceList.clear();
				successTypeView.setTextColor(getResources().getColor(R.color.grey_color));
				loadingTypeView.setTextColor(getResources().getColor(R.color.black));
				failedTypeView.setTextColor(getResources().getColor(R.color.black));
				successTabEnabled = false;
				loadingTabEnabled = true;
				failedTabEnabled = true;
				currentType = TYPES_SUCCESS;
				pageNumber = 1;
				pageState = 1;
				updateVisibility();
				loadList(0, currentType);
			}
			break;
		case R.id.insuranceFaildeTypeLL:
			if (failedTabEnabled) {
				insuranceList.clear();
				failedTypeView.setTextColor(getResources().getColor(R.color.grey_color));
				successTypeView.setTextColor(getResources().getColor(R.color.black));
				loadingTypeView.setTextColor(getResources().getColor(R.color.black));
				failedTabEnabled = false;
				successTabEnabled = true;
				loadingTabEnabled = true;
				currentType = TYPES_FAIL;
				pageNumber = 1;
				pageState = 1;
				updateVisibility();
				loadList(0, currentType);
			}
			break;
		case R.id.buyInsuranceBT:
			Intent intent = new Intent(this, ApplyInsuranceNewActivity.class);
			// The balance goes out under the key "walletNumber", while it arrived under
			// "myWalletMoney".
			intent.putExtra("walletNumber", walletMoney);
			this.startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_insurance);
		setHeader(0, this, "购买保险", 0, null);
		transportTypeReader = new TransportTypeReader(this);
		inflater = LayoutInflater.from(this);
		insuranceList = new LinkedList<InsuranceListContentItemBean>();
		configManager = ConfigManager.getInstance(this);
		premiumFlag = configManager.getValue("APP_PREMIUM_FLAG");
		AppLog.error("BuyInsuranceActivity", "cfgValue-----" + premiumFlag);
		Bundle data = getIntent().getExtras();
		if (null != data) {
			// Bundle.getDouble gives 0.0 when the key is absent, so walletMoney stays 0 without
			// that extra.
			walletMoney = data.getDouble("myWalletMoney");
		}
		initViews();
		// The buy button stays visible only when the flag is exactly "1". A null or any other
		// value hides it.
		if (!"1".equals(premiumFlag)) {
			buyButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onResume() {
		// Runs on every resume, including the return from ApplyInsuranceNewActivity, so the list
		// always reloads from empty. This happens before super.onResume().
		insuranceList.clear();
		loadList(0, currentType);
		super.onResume();
	}

}
