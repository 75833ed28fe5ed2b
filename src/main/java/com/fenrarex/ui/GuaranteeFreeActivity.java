/*
 * Takes a payee phone number and an amount, looks up the payee's name, then pays through
 * PaymentHelper. The phone is checked when its field loses focus and when next is tapped. A valid
 * phone starts queryPaymentName, which runs BillUserNameTask unless the number equals
 * verifiedPhone. Next pays only once the name label has text and otherwise starts another lookup.
 * The busy flag keeps lookups from overlapping, and onActivityResult can redirect to
 * GuaranteeActivity when needsRedirect is set.
 */
package com.fenrarex.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.action.AdDetailBridge;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.ConfigManager;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.KeyboardUtil;
import com.zx.traveler.util.PaymentHelper;
import com.zx.traveler.util.ValidateUtil;

public class GuaranteeFreeActivity extends BaseActivity implements OnFocusChangeListener {

    public String logTag = "RechargeActivity";
    ProgressDialog progressDialog;
    /**
     * True while a name lookup may be running; queryPaymentName sets and clears it.
     */
    boolean busy = false;
    EditText paymentPhoneInput;
    /**
     * Phone whose name is already known; queryPaymentName skips the lookup task when the input
     * equals it.
     */
    String verifiedPhone;
    TextView paymentNameLabel;
    TextView nextStepButton;
    private TextView detailMethodTV;
    private EditText moneyInput;
    String moneyText;

    /**
     * Gates the redirect in onActivityResult; false by default.
     */
    protected boolean needsRedirect = false;

    /**
     * Only the first failure of a pass gets a toast; later ones are only highlighted. Returns the
     * first failing field, which onClick tests for null.
     */
    private View showFieldError(View errorView, int resid, EditText field) {
        if (errorView == null) {
            AppUtil2.showToast(resid, getApplicationContext());
            errorView = markFieldError(errorView, field);
        } else {
            markFieldError(errorView, field);
        }

        return errorView;
    }

    /**
     * Paints the field red and records it only if no field was recorded yet.
     */
    private View markFieldError(View errorView, EditText field) {
        if (errorView == null) {
            errorView = field;
        }

        highlightError(field);
        return errorView;
    }

    /**
     * Underlines the details link, renders online_tips as HTML, opens the keyboard on the phone
     * field and attaches watchers; only the phone field is checked on focus loss.
     */
    private void onComplete() {
        nextStepButton = (TextView) findViewById(R.id.nextStepTV);
        paymentPhoneInput = (EditText) findViewById(R.id.paymentPhoneET);
        paymentNameLabel = (TextView) findViewById(R.id.paymentNameTV);

        TextView onlineTipView = (TextView) findViewById(R.id.onlieTipTV);
        detailMethodTV = (TextView) findViewById(R.id.detailMethodTV);
        detailMethodTV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // text underline

        onlineTipView.setText(Html.fromHtml(getString(R.string.online_tips)));
        moneyInput = (EditText) findViewById(R.id.moneyET);

        nextStepButton.setOnClickListener(this);
        detailMethodTV.setOnClickListener(this);
        KeyboardUtil.showKeyboard(paymentPhoneInput, this);
        addErrorWatcher(paymentPhoneInput);
        addErrorWatcher(moneyInput);
        paymentPhoneInput.setOnFocusChangeListener(this);
    }

    void highlightError(EditText editText) {
        editText.setHintTextColor(Color.RED);
        editText.setTextColor(Color.RED);
        editText.setBackgroundResource(R.drawable.bg_red_input);
    }

    /**
     * A call while busy clears busy and returns with no lookup, so it resets the flag instead of
     * queueing a request. The user's own number is rejected before any request. A phone equal to
     * verifiedPhone clears busy with no request; any other phone starts BillUserNameTask and
     * leaves busy true, since this method does not clear it on that path.
     */
    void queryPaymentName(final boolean showProgress) {
        if (busy) {
            busy = false;
            return;
        }
        String phone = paymentPhoneInput.getText().toString().trim();
        if (phone.equals(AppConfig.userPhone)) {
            AppUtil2.showToastRes(R.string.receiver_not_mine);
            highlightError(paymentPhoneInput);
            busy = false;
            return;
        }
        busy = true;
        if (!ValidateUtil.isBlank(verifiedPhone) && verifiedPhone.equals(phone)) {
            busy = false;
        } else { // New phone
            new BillUserNameTask(this, this, phone, showProgress).c();
        }
    }

    private void addErrorWatcher(EditText editText) {
        MoneyPhoneTextWatcher edittextwatcher = new MoneyPhoneTextWatcher(this, editText);
        editText.addTextChangedListener(edittextwatcher);
    }

    /**
     * Starts GuaranteeFreePayTask with the context from AppUtil2 instead of this activity.
     */
    protected void submitTransfer(String phone, String money) {
        new GuaranteeFreePayTask(this, AppUtil2.getContext(), phone, money).c();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Redirects only for this exact request and result code pair while needsRedirect is set;
        // the result still goes to super afterwards.
        if (requestCode == 567 && resultCode == 1314 && needsRedirect) {
            Intent redirectIntent = new Intent(this, GuaranteeActivity.class);
            startActivity(redirectIntent);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Phone checks stop at the first failure (empty, own number, not eleven digits); the
        // amount checks run only once the phone passes.
        case R.id.nextStepTV:
            KeyboardUtil.hideKeyboardDelayed(nextStepButton);
            moneyText = moneyInput.getText().toString().trim();
            String paymentPhoneStr = paymentPhoneInput.getText().toString().trim();
            String paymentNameETStr = paymentNameLabel.getText().toString().trim();
            AppLog.error(logTag, "paymentNameETStr:" + paymentNameETStr);
            View errorView = null;
            if ("".equals(paymentPhoneStr)) {
                errorView = showFieldError(errorView, R.string.user_empty, paymentPhoneInput);
            } else if (paymentPhoneStr.equals(AppConfig.userPhone)) {
                errorView = showFieldError(errorView, R.string.receiver_not_mine, paymentPhoneInput);
            } else if (!ValidateUtil.isElevenDigits(paymentPhoneStr)) {
                errorView = showFieldError(errorView, R.string.error_phone_number, paymentPhoneInput);
            }

            if (errorView == null) {
                if ("".equals(moneyText)) {
                    AppUtil2.showToast(R.string.account_too_little, getApplicationContext());
                } else if (Double.parseDouble(moneyText) < 0.01) {
                    AppUtil2.showToast(R.string.account_too_little, getApplicationContext());
                } else if ("".equals(paymentNameETStr)) {
                    AppUtil2.showToastRes(R.string.updating_user_name);
                    queryPaymentName(true);
                } else {
                    PaymentHelper payment = new PaymentHelper();
                    // The callback keeps the payee phone; PaymentHelper gets the amount text as
                    // typed.
                    payment.setCallback(new GuaranteeFreePayCallback(this, paymentPhoneStr));
                    payment.pay(logisticPreferences, this, moneyText);
                }
            }
            break;
        case R.id.btn_left_ll:
        case R.id.btn_left:
            KeyboardUtil.hideKeyboardDelayed(leftButtonLayout);
            finish();
            break;
        case R.id.detailMethodTV:
        // The link address comes from ConfigManager's INFORMATION_HTML value, with a built-in
        // default when that value is blank.
        ConfigManager m = ConfigManager.getInstance(this);
        String url = m.getValue("INFORMATION_HTML");
        if(ValidateUtil.isBlank(url)) {
            url = "http://www.infopage.example/information.html"; // default
        }

        new AdDetailBridge(this).showAdDetailView(url, "安全提示");
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guarantee_free);
        setHeader(0, this, getString(R.string.guarantee_free_title), 0, null);
        onComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
        case R.id.paymentPhoneET:
            String paymentPhoneStr = paymentPhoneInput.getText().toString().trim();
            if (!hasFocus) {
                if ("".equals(paymentPhoneStr)) {
                    AppUtil2.showToastRes(R.string.user_empty);
                    highlightError(paymentPhoneInput);
                } else if (paymentPhoneStr.equals(AppConfig.userPhone)) {
                    AppUtil2.showToastRes(R.string.receiver_not_mine);
                    highlightError(paymentPhoneInput);
                } else if (!ValidateUtil.isElevenDigits(paymentPhoneStr)) {
                    AppUtil2.showToastRes(R.string.error_phone_number);
                    highlightError(paymentPhoneInput);
                } else {
                    // A well-formed phone that is not the user's own starts the name lookup as
                    // soon as the field loses focus.
                    queryPaymentName(true);
                }
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
