/*
 * Screen for paying or upgrading a tiered cash deposit. onCreate reads the balance already paid
 * from the launching intent. onComplete then loads three tier thresholds from ConfigStore,
 * compares the balance with them, and hides or relabels the tier rows and the confirm button to
 * match. A tap on a tier row records the chosen type. The confirm tap either starts a DepositTask
 * directly or shows an upgrade dialog, using the same threshold bands. The thresholds and the
 * balance are shared fields, so onComplete must run before any click is handled.
 */
package com.fenrarex.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.data.ConfigStore;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DialogUtil;

import java.util.HashMap;

public class AashDepositActivity extends BaseActivity {

	private LinearLayout walletLayout2, walletLayout3;
	private ConfigStore walletDataManager;
	private HashMap<String, String> marginLevels;
	/**
	 * All three stay 0 while the MARGIN_LEVEL map is empty. With all three at 0 and a balance of
	 * 0, only the last band (balance >= gold) matches, so the gold row is shown and the confirm
	 * button is hidden.
	 */
	private double copperThreshold, silverThreshold, goldThreshold;

	private ProgressDialog progressDialog;

	/**
	 * Null until a tier row is tapped; afterwards it holds firstType, secondType or thirdType.
	 */
	private String selectedType;

	String logTag = "AashDepositActivity";
	private TextView selectText1, selectText2, selectText3;
	private TextView moneyText1, moneyText2, moneyText3;
	private TextView cashTpText, cashYpText, cashJpText;
	private TextView cashTpAmountText, cashYpAmountText, cashJpAmountText;
	private LinearLayout walletLayout1;
	private Button confirmButton;

	/**
	 * Amount already paid; stays 0 when the intent carries no extras.
	 */
	private double marginBalance = 0;

	Dialog paymentDialog, confirmDialog;

	private String firstType = "1";
	String secondType = "2";
	String thirdType = "3";

	private void onComplete() {

		selectText1 = (TextView) findViewById(R.id.selectTV1);
		selectText2 = (TextView) findViewById(R.id.selectTV2);
		selectText3 = (TextView) findViewById(R.id.selectTV3);

		moneyText1 = (TextView) findViewById(R.id.moneyTV1);
		moneyText2 = (TextView) findViewById(R.id.moneyTV2);
		moneyText3 = (TextView) findViewById(R.id.moneyTV3);

		cashTpText = (TextView) findViewById(R.id.cashtpTV);
		cashYpText = (TextView) findViewById(R.id.cashypTV);
		cashJpText = (TextView) findViewById(R.id.cashjpTV);

		cashTpAmountText = (TextView) findViewById(R.id.cashtpTV1);
		cashYpAmountText = (TextView) findViewById(R.id.cashypTV1);
		cashJpAmountText = (TextView) findViewById(R.id.cashjpTV1);

		walletLayout1 = (LinearLayout) findViewById(R.id.wallet_recharge_ll1);
		walletLayout2 = (LinearLayout) findViewById(R.id.wallet_recharge_ll2);
		walletLayout3 = (LinearLayout) findViewById(R.id.wallet_recharge_ll3);

		confirmButton = (Button) findViewById(R.id.button_confirm);

		confirmDialog = new Dialog(this);

		walletDataManager = ConfigStore.getInstance(this);

		marginLevels = walletDataManager.getMap("MARGIN_LEVEL");

		// Once the map is non-empty, each of the three keys must be present and numeric, since
		// Double.parseDouble throws on null or non-numeric text.
		if (marginLevels.size() > 0) {
			String baseMonency = marginLevels.get("铜牌保证金");
			String moderateMonency = marginLevels.get("银牌保证金");
			String enormousMonency = marginLevels.get("金牌保证金");
			copperThreshold = Double.parseDouble(baseMonency);
			silverThreshold = Double.parseDouble(moderateMonency);
			goldThreshold = Double.parseDouble(enormousMonency);
			moneyText1.setText(baseMonency);
			moneyText2.setText(moderateMonency);
			moneyText3.setText(enormousMonency);
		}

		// The four bands below are separate if statements, so they exclude each other only while
		// copper <= silver <= gold. Only in this lowest band are the tier rows made clickable, so
		// a tier can be picked only before the balance reaches copper.
		if (marginBalance < copperThreshold) {

			selectText1.setVisibility(View.GONE);
			selectText2.setVisibility(View.GONE);
			selectText3.setVisibility(View.GONE);

			walletLayout1.setOnClickListener(this);
			walletLayout2.setOnClickListener(this);
			walletLayout3.setOnClickListener(this);

		}
		// Copper band: only the copper row stays, relabelled as paid, and the button becomes an
		// upgrade action. For example, thresholds 100, 500 and 1000 with a balance of 200 land
		// here.
		if ((marginBalance >= copperThreshold) && (marginBalance < silverThreshold)) {

			selectText1.setVisibility(View.GONE);
			walletLayout2.setVisibility(View.GONE);
			walletLayout3.setVisibility(View.GONE);

			showPaidMargin(marginBalance, cashTpAmountText, cashTpText);

			moneyText1.setText(getString(R.string.cash_deposit_tpdi));
			moneyText1.setTextColor(Color.BLACK);
			confirmButton.setText(getString(R.string.updata_user));

		}

		if ((marginBalance >= silverThreshold) && (marginBalance < goldThreshold)) {

			selectText2.setVisibility(View.GONE);

			walletLayout1.setVisibility(View.GONE);
			walletLayout3.setVisibility(View.GONE);

			showPaidMargin(marginBalance, cashYpAmountText, cashYpText);

			moneyText2.setText(getString(R.string.cash_deposit_ypdi));
			moneyText2.setTextColor(Color.BLACK);
			confirmButton.setText(getString(R.string.updata_user));
		}

		// The top band has nothing left to upgrade to, so the confirm button is hidden rather than
		// relabelled.
		if (marginBalance >= goldThreshold) {
			selectText3.setVisibility(View.GONE);

			walletLayout1.setVisibility(View.GONE);
			walletLayout2.setVisibility(View.GONE);

			showPaidMargin(marginBalance, cashJpAmountText, cashJpText);

			moneyText3.setText(getString(R.string.cash_deposit_jpdi));
			moneyText3.setTextColor(Color.BLACK);
			confirmButton.setVisibility(View.GONE);
		}

		confirmButton.setOnClickListener(this);

	}

	/**
	 * Marks a tier row as paid: one view gets the fixed paid-deposit label and the other gets the
	 * balance in red. Plain double-to-string concatenation is used, so 200 is shown as "200.0".
	 */
	private void showPaidMargin(double paidMargin, TextView textView2, TextView textView) {

		Log.e(logTag, paidMargin + "金额");

		textView2.setText("您已缴保证金");

		textView.setText(paidMargin + "");
		textView.setTextColor(Color.RED);
	}

	double depositAmount;

	/**
	 * Opens the payment-method dialog for amount; both listeners get the same type, so either
	 * chosen method proceeds with that tier.
	 */
	void showPaymentDialog(double amount, String type) {
		paymentDialog = DialogUtil.showPaymentSelectDialog(
				this,
				amount,
				0.0,
				AppUtil2.getString2(R.string.cash_deposit),
				AppUtil2.getString2(R.string.wechat_payment),
				"",
				"",
				"",
				AppUtil2.getString2(R.string.bank_payment),
				new PaymentNavigateListener(AashDepositActivity.this, type),
				new UnionPayClickListener(AashDepositActivity.this, type));
	}

	/**
	 * Dismisses progressDialog first, so it must only run after the confirm branch of onClick has
	 * created that dialog.
	 */
	void submitPayment(String type) {
		progressDialog.dismiss();
		new DepositTask(AashDepositActivity.this, AashDepositActivity.this, type).start();
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:

			finish();

			break;
		case R.id.wallet_recharge_ll1:

			selectText1.setVisibility(View.VISIBLE);
			selectText2.setVisibility(View.GONE);
			selectText3.setVisibility(View.GONE);
			selectedType = firstType;
			break;
		case R.id.wallet_recharge_ll2:

			selectText1.setVisibility(View.GONE);
			selectText2.setVisibility(View.VISIBLE);
			selectText3.setVisibility(View.GONE);
			selectedType = secondType;
			break;
		case R.id.wallet_recharge_ll3:

			selectText1.setVisibility(View.GONE);
			selectText2.setVisibility(View.GONE);
			selectText3.setVisibility(View.VISIBLE);
			selectedType = thirdType;
			break;
		case R.id.button_confirm:
			// isDoubleClick filters rapid repeat taps on confirm, so a quick double tap does not
			// start a second task or dialog.
			if (!AppUtil2.isDoubleClick()) {
				progressDialog = new ProgressDialog(this);
				progressDialog.setCancelable(true);
				progressDialog.setMessage("正在计算费用请稍后...");
				// Below copper, the row the user tapped decides the type. In the silver band the
				// request goes straight to the gold type. The copper band first asks for
				// confirmation through the upgrade dialog, whose listeners get this activity.
				if (marginBalance < copperThreshold) {
					submitPayment(selectedType);
				}
				if ((marginBalance >= copperThreshold) && (marginBalance < silverThreshold)) {
					confirmDialog = DialogUtil.showUpUserDialog(this, new DepositConfirmClickListener(
							this), new AashDepositDismissListener(this));
				}
				if ((marginBalance >= silverThreshold) && (marginBalance < goldThreshold)) {
					submitPayment(thirdType);
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_cash_deposit);

		setHeader(0, this, getString(R.string.cash_deposit), 0, null);

		Bundle bundle = getIntent().getExtras();

		if (bundle != null) {
			// getDouble yields 0.0 when the key is absent, which puts the screen in the lowest
			// band whenever the thresholds are positive.
			marginBalance = bundle.getDouble("marginBalance");
		}

		// Must follow setContentView, since it looks up views of that layout.
		onComplete();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

}
