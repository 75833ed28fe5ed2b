/*
 * Amount entry screen for either a recharge or a withdrawal, chosen by the isRecharge extra.
 * onCreate reads the limits, the balances and an optional page title, then onComplete sets the
 * hints, shows the keyboard and attaches a DecimalInputWatcher. The next-step button validates the
 * typed amount. A valid recharge opens a payment selection dialog. A valid withdrawal must also
 * fit the wallet balance and then starts a WithdrawRateTask.
 */
package com.fenrarex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.BoundBankCardContentBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.DialogUtil;
import com.zx.traveler.util.KeyboardUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * 账户提现或充值
 */
public class RechargeActivity extends BaseActivity {
    public String TAG = "RechargeActivity";

    private TextView nextStepText;
    private TextView titleTipsText;
    private EditText moneyEdit;
    BoundBankCardContentBean boundBankCard;
    /**
     * Only the limit pair that matches isRecharge is read from the extras; the other pair stays 0.
     */
    private boolean isRecharge;
    private int widMaxAccount;
    private int widMinAccount;
    private int toPayMaxAccount;
    private int toPayMinAccount;

    private String pageTitle = "";
    private String titleTips = "";
    private double walletMoney;
    private double redPacketMoney;
    int payType;
    String inputMoney;

    Dialog payDialog;

    private void onComplete() {
        nextStepText = (TextView) findViewById(R.id.nextStepTV);
        titleTipsText = (TextView) findViewById(R.id.titleTipsTV);
        moneyEdit = (EditText) findViewById(R.id.moneyET);

        // titleTips is non-empty only when a pageTitle extra was given. In recharge mode the hint
        // set here is replaced just below.
        if (!"".equals(titleTips)) {
            titleTipsText.setText(titleTips);
            moneyEdit.setHint("可提现金额" + walletMoney + "元");
        }
        if (isRecharge) {
            moneyEdit.setHint("可充值金额" + toPayMinAccount + "-" + toPayMaxAccount + "元");
        }

        nextStepText.setOnClickListener(this);
        // The keyboard is shown for the amount field as soon as the screen is set up.
        KeyboardUtil.showKeyboard(moneyEdit, this);
        addMoneyWatcher(moneyEdit);
    }

    void showWithdrawDialog(Activity act) {
        new CheckPayPwdTask(this, act, act).execute();
    }

    /**
     * Starts a WithdrawRateTask with the checked amount. Only the withdrawal branch of onClick
     * calls it.
     */
    private void showRechargeDialog(Activity act, double money) {
        new WithdrawRateTask(this, act, money, act).execute();
    }

    private void addMoneyWatcher(EditText editText) {
        // The watcher receives both this activity and the field it watches.
        editText.addTextChangedListener(new DecimalInputWatcher(this, editText));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left_ll:
            case R.id.btn_left:
                KeyboardUtil.hideKeyboard(v, this);
                finish();
                break;
            case R.id.nextStepTV:
                AppLog.error(TAG, "RechargeActivity:::errorTime" + AppConfig.errorTimes);
                // The trimmed text is kept in inputMoney, and an empty string stops here with the
                // too-little toast.
                inputMoney = moneyEdit.getText().toString().trim();
                if ("".equals(inputMoney)) {
                    AppUtil2.showToast(R.string.account_too_little, getApplicationContext());
                    return;
                }
                // Double.parseDouble throws NumberFormatException for text that is not a number.
                double inputNum = Double.parseDouble(inputMoney);
                KeyboardUtil.hideKeyboard(moneyEdit, this);
                // Any amount below 0.01, such as 0.005, falls through to the too-little toast.
                if (!(inputNum < 0.01)) {
                    if (isRecharge) {
                        // Both bounds are inclusive. With limits 10 to 5000, 6000 and 5 are
                        // rejected, while 10 and 5000 pass.
                        if (inputNum > toPayMaxAccount) {
                            AppUtil2.showToast("充值金额不能超过" + toPayMaxAccount + getString(R.string.yuan),
                                    getApplicationContext());
                        } else if (inputNum < toPayMinAccount) {
                            AppUtil2.showToast("充值金额不能小于" + toPayMinAccount + getString(R.string.yuan),
                                    getApplicationContext());
                        } else {
                            // The empty strings fill the dialog's option slots not used for
                            // recharge. One listener handles the normal payment and one handles
                            // the bank payment.
                            payDialog = DialogUtil.showPaymentSelectDialog(this, inputNum, walletMoney,
                                    AppUtil2.getString2(R.string.recharge),
                                    AppUtil2.getString2(R.string.wechat_payment), "",
                                    "", "", AppUtil2.getString2(R.string.bank_payment),
                                    new NormalPaymentClickListener(this),
                                    new UnionPayClickListener2(this));
                        }
                    } else {
                        // The checks run in order: maximum, minimum, then wallet balance. With
                        // limits 10 to 1000 and a wallet of 50, an amount of 80 passes the limits
                        // but fails the wallet check.
                        if (inputNum > widMaxAccount) {
                            AppUtil2.showToast("提现金额不能超过" + widMaxAccount + getString(R.string.yuan),
                                    getApplicationContext());
                            return; // 取消提现
                        } else if (inputNum < widMinAccount) {
                            AppUtil2.showToast(
                                    "提现金额不能小于" + widMinAccount + getString(R.string.yuan),
                                    getApplicationContext());
                            return; // 取消提现
                        } else if (inputNum > walletMoney) {
                            AppUtil2.showToast("提现金额不能超过钱包零钱" + walletMoney + getString(R.string.yuan),
                                    getApplicationContext());
                            return; // 取消提现
                        }
                        AppLog.error(TAG, "money:" + inputNum);
                        AppLog.error(TAG, "walletMoney:" + walletMoney);
                        AppLog.error(TAG, "money>walletMoney:" + (inputNum > walletMoney));
                        showRechargeDialog(this, inputNum);
                    }
                } else {
                    AppUtil2.showToast(R.string.account_too_little, getApplicationContext());
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pageTitle = bundle.getString("pageTitle", "");
            // Both balances default to 0.0 when absent.
            walletMoney = bundle.getDouble("walletMoney", 0.0);
            redPacketMoney = bundle.getDouble("redPacketMoney", 0.0);

            isRecharge = bundle.getBoolean("isRecharge", false);
            if (isRecharge) {
                // Missing limits default to 0, so then every amount of 0.01 or more exceeds the
                // maximum.
                toPayMaxAccount = bundle.getInt("toPayMaxAccount", 0);
                toPayMinAccount = bundle.getInt("toPayMinAccount", 0);
            } else {
                widMaxAccount = bundle.getInt("widMaxAccount", 0);
                widMinAccount = bundle.getInt("widMinAccount", 0);
            }
            AppLog.error(TAG, "widMaxAccount:" + widMaxAccount + ",widMinAccount:" + widMinAccount);
            AppLog.error(TAG,
                    "toPayMaxAccount:" + toPayMaxAccount + ",toPayMinAccount:" + toPayMinAccount);
            boundBankCard = (BoundBankCardContentBean) bundle.getSerializable(
                    "boundBankCardContentBean");
        }
        if ("".equals(pageTitle)) {
            pageTitle = AppUtil2.getString2(R.string.recharge);
        } else {
            // StringUtils.replaceChars works one character at a time. Each character of the
            // recharge string is swapped for the character at the same index of pageTitle,
            // characters without a counterpart are deleted, and extra pageTitle characters are
            // ignored.
            titleTips = StringUtils.replaceChars(
                    AppUtil2.getString2(R.string.recharge_money_tips),
                    AppUtil2.getString2(R.string.recharge), pageTitle);
        }
        setHeader(0, this, pageTitle, 0, null);
        onComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
