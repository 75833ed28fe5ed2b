/*
 * Pays a bill from the user's wallet using an amount and a payment password. onCreate reads the
 * amount, bill, business type and user from the extras, then initViews decides whether the amount
 * is fixed or typed in, and PayEchoDataTask is started. The pay button goes to submitPayment when
 * the cached isWalletValid flag is set, and otherwise starts a wallet validity check.
 * submitPayment checks the amount and starts PayBalanceTask. showPasswordDialog, sendPayRequest
 * and startSetPayPassword are package or protected members, and the tasks are given the activity.
 * Request 567 returns here and always finishes the screen.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.KeyboardUtil;
import com.zx.traveler.view.passwordview.PasswordInputView;

/**
 * 支付
 */
public class PayActivity extends BaseActivity  {
    static String LOG_TAG = "PayforOrderActivity";
    public static int PAY_REQUEST_CODE = 9090;
    String businessType;
    String userType;
    String billId;
    private String userId;
    protected ProgressDialog progressDialog;
    /**
     * "0" means the user types the amount, and a positive value fixes it.
     */
    private String payMoney = "0";
    private TextView moneyText;
    ImageView headIcon;
    TextView carOwnerName;
    EditText moneyEdit;
    Dialog passwordDialog;
    private PasswordInputView passwordInput;
    private LinearLayout payButtonLayout;
    static final Double HUNDRED = 100.00;
    private TextView payforMoneyText;
    public static int RESULT_CODE_PAID =8678;

    void loadBalance(double money) {
        new PayPwdErrorTask(this, this, money).execute();
    }

    /**
     * Adds a PayAmountTextWatcher bound to this activity with the given maximum. initViews passes
     * an empty maximum for the amount field.
     */
    private void addAmountWatcher(Activity activity, EditText editText, String maxAmount) {
        editText.addTextChangedListener(new PayAmountTextWatcher(this, editText, maxAmount));
    }

    /**
     * Builds a new dialog on each call and returns it. The passwordDialog field is not set here,
     * so callers keep the returned dialog.
     */
    Dialog showPasswordDialog(double amount) {
        Dialog passwordDialog = new Dialog(this, R.style.theme_dialog_common);
        passwordDialog.setCanceledOnTouchOutside(false);
        passwordDialog.setContentView(R.layout.payfor_inputpwd_dialog_view);
        passwordInput = (PasswordInputView) passwordDialog.findViewById(R.id.passwordInputView);
        payforMoneyText = (TextView) passwordDialog.findViewById(R.id.tv_payforMoney);
        // The amount is shown as String.valueOf of the double, for example 12.5 as "12.5" and 10
        // as "10.0".
        payforMoneyText.setText(new StringBuilder(String.valueOf(amount)).toString());
        KeyboardUtil.showKeyboard(passwordInput, this);
        // The password field gets an amount watcher with the shown amount string as its maximum.
        addAmountWatcher(this, passwordInput, new StringBuilder(String.valueOf(amount)).toString());
        passwordDialog.show();
        return passwordDialog;
    }

    private void loadPayInfo() {
        new PayEchoDataTask(this, this).execute();
    }

    /**
     * 初始化页面组件
     */
    private void initViews() {
        headIcon = (ImageView) findViewById(R.id.iv_payfor_headIcon);
        carOwnerName = (TextView) findViewById(R.id.tv_payfor_carOwnerName);
        moneyEdit = (EditText) findViewById(R.id.et_payfor_money);
        payButtonLayout = (LinearLayout) findViewById(R.id.ll_payfor_btn);
        moneyText = (TextView) findViewById(R.id.txt_payfor_money);
        payButtonLayout.setOnClickListener(this);
        Log.e(LOG_TAG, "amount:" + payMoney);
        // For example, payMoney "25.00" is shown read-only and the amount field is hidden, while
        // "0" keeps the field.
        if (Double.parseDouble(payMoney) > 0) {
            moneyText.setText(payMoney);
            moneyText.setVisibility(View.VISIBLE);
            moneyEdit.setVisibility(View.GONE);
        }
        // The watcher is added even when the amount field is hidden.
        addAmountWatcher(this, moneyEdit, "");
    }

    private void checkWalletValid() {
        new WalletValidityTask2(this, this).execute();
    }

    /**
     * 去设置密码
     */
    final void startSetPayPassword() {
        // Opens password setup in first-setup state, marked as part of paying an order.
        Intent intent = new Intent(getApplicationContext(), SetPayPasswordActivity.class);
        intent.putExtra("payPassword", "");
        intent.putExtra("oldPayPassword", "");
        intent.putExtra("pageTitle", AppUtil2.getString2(R.string.set_pay_password));
        intent.putExtra("passwordTips", AppUtil2.getString2(R.string.set_pay_password));
        intent.putExtra("currentState", 0);
        intent.putExtra("isChangePayPassword", true);
        intent.putExtra("isPayforOrder", true);
        startActivity(intent);
    }

    final void submitPayment() {
        String pay = "";
        // Uses the same rule as initViews: a fixed amount wins, and otherwise the typed text is
        // used.
        if (Double.parseDouble(payMoney) > 0) {
            pay = payMoney;
        } else {
            pay = moneyEdit.getText().toString().trim();
        }
        Log.e(LOG_TAG, "moneyStr:" + pay);
        if ("".equals(pay)) {
            AppUtil2.showToast(R.string.account_too_little ,getApplicationContext());
        } else {
            double amount = Double.parseDouble(pay);
            // Amounts below one cent are refused. For example, 0.005 shows the toast while 0.01
            // starts the balance task.
            if (amount < 0.01) {
                AppUtil2.showToast(R.string.account_too_little ,getApplicationContext());
            } else {
               new PayBalanceTask(this, this, amount).execute();
            }
        }
    }
    protected void sendPayRequest(String password, String isAffirmBalance) {
        // The task gets the application context rather than the activity as its Context.
        new WalletPayforTask3(this,
                AppUtil2.getContext(), password, isAffirmBalance).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 567 the screen always finishes, and only result 1314 reports
        // RESULT_CODE_PAID to the caller.
        if (requestCode == 567) {
            if (resultCode == 1314) {
                setResult(RESULT_CODE_PAID);
            }
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left_ll:
            case R.id.btn_left:
                finish();
                break;
            case R.id.ll_payfor_btn:
                // The cached flag lets a known valid wallet skip the validity check and pay
                // directly.
                if (logisticPreferences.getBoolean("isWalletValid", false)) {
                    submitPayment();
                } else {
                    checkWalletValid();
                }
                break;
            default:
                break;
        }

    }


    /**
     * oncreate方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        setHeader(Integer.valueOf(0), this, "支付", Integer.valueOf(0), null);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            payMoney = bundle.getString("payMoney");
            billId = bundle.getString("toBillId");
            businessType = bundle.getString("businessTypes");
            userId =bundle.getString("userId");
            userType =bundle.getString("userType");
        }
        Log.e(LOG_TAG , "MyConstants.errorTimes:"+AppConfig.errorTimes);
        initViews();
        loadPayInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
