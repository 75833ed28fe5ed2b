/*
 * Lets a user reset their password in one of two forms: from the login screen, where the phone is
 * typed in and no old password is asked for, or from inside the app, where the phone is shown
 * read-only from AppConfig.userPhone and the old password is required. onCreate reads the
 * fromLogin extra, binds views in onComplete and registers this activity as click and focus
 * listener. onStart registers an SMS receiver that passes messages to an AuthCodeReceiver, and
 * onDestroy cancels the countdown and unregisters that receiver. The code button starts the
 * countdown and an AuthCodeTask. The reset button runs every field check through showFieldError
 * and starts ResetPasswordTask only when none fails.
 */
package com.fenrarex.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.receiver.SmsCodeReceiver;
import com.zx.traveler.util.AppLog;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.Base64Util;
import com.zx.traveler.util.KeyboardUtil;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.util.ValidateUtil;

public class ForgetPasswordActivity extends BaseActivity implements OnFocusChangeListener {

    public String logTag = ForgetPasswordActivity.class.getSimpleName();
    EditText phoneNumberInput;
    /**
     * Compared with the current phone on submit and on focus loss; the re-request check fires only
     * when this is non-empty, so with its initial "" that check is skipped.
     */
    String lastPhoneNumber = "";
    TextView identifyTV;
    EditText identifyInput;
    IdentifyCountDownTimer countDownTimer;// 验证码倒计时器
    boolean identifyRequested = false;
    /**
     * Selects the form variant; read from the "isFromLoginActivity" extra and left false when no
     * extras arrive, which gives the in-app variant with the old-password row.
     */
    boolean fromLogin = false;
    TextView phoneNumberLabel;
    // 旧密码
    private RelativeLayout oldPasswordRow;
    private boolean oldPasswordVisible = false;
    EditText oldPasswordInput;
    /**
     * Set only when the old password passes its checks during submit; submitReset is not passed
     * it, so it is only held in this field.
     */
    String oldPasswordHash;
    // 新密码
    private boolean passwordVisible = false;
    EditText passwordInput;
    /**
     * Set only when the new password passes its checks during submit; like oldPasswordHash, it is
     * held in a field rather than passed to submitReset.
     */
    String newPasswordHash;
    // 确认密码
    private boolean rePasswordVisible = false;
    EditText rePasswordInput;
    // 开关按钮
    private TextView oldPasswordToggleTV, passwordToggleTV, rePasswordToggleTV;
    private RelativeLayout oldPasswordToggleRL, passwordToggleRL, rePasswordToggleRL;
    // 确定
    private TextView resetButton;
    /**
     * Created and registered at most once in onStart and unregistered in onDestroy.
     */
    private SmsCodeReceiver smsReceiver;

    /**
     * Only the first failure of a pass, when errorView is still null, gets a toast; later ones are
     * only painted red, so the user sees one message but every bad field is highlighted. Returns
     * the first failing field, which callers pass along and finally test for null to decide
     * whether to submit. Example: an empty phone and an empty code give the user_empty toast, turn
     * both fields red and leave errorView == phoneNumberInput.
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
     * Paints the field red and records it only if no field was recorded yet, so the first failure
     * is kept.
     */
    private View markFieldError(View errorView, EditText field) {
        if (errorView == null) {
            errorView = field;
        }

        highlightError(field);
        return errorView;
    }

    /**
     * Must run after setContentView and after fromLogin is read, and before onCreate attaches
     * listeners to these views. From login, the editable phone is prefilled with
     * AppConfig.userPhone and the old-password row is hidden; otherwise the phone is a read-only
     * label and the old-password row is shown.
     */
    private void onComplete() {
        oldPasswordRow = (RelativeLayout) findViewById(R.id.oldPasswordRL);
        resetButton = (TextView) findViewById(R.id.resetPasswordTV);
        identifyTV = (TextView) findViewById(R.id.registIdentifyTV);
        identifyInput = (EditText) findViewById(R.id.registIdentifyET);
        phoneNumberLabel = (TextView) findViewById(R.id.registPhoneNumberTV);
        phoneNumberInput = (EditText) findViewById(R.id.registPhoneNumberET);

        rePasswordInput = (EditText) findViewById(R.id.rePasswordET);
        passwordInput = (EditText) findViewById(R.id.passwordET);
        oldPasswordInput = (EditText) findViewById(R.id.oldPasswordET);

        oldPasswordToggleTV = (TextView) findViewById(R.id.oldPasswordControlTV);
        passwordToggleTV = (TextView) findViewById(R.id.passwordControlTV);
        rePasswordToggleTV = (TextView) findViewById(R.id.rePasswordControlTV);

        oldPasswordToggleRL = (RelativeLayout) findViewById(R.id.oldPasswordControlRL);
        passwordToggleRL = (RelativeLayout) findViewById(R.id.passwordControlRL);
        rePasswordToggleRL = (RelativeLayout) findViewById(R.id.rePasswordControlRL);

        if (fromLogin) {
            oldPasswordRow.setVisibility(View.GONE);
            phoneNumberInput.setVisibility(View.VISIBLE);
            phoneNumberLabel.setVisibility(View.GONE);
            phoneNumberInput.setText(AppConfig.userPhone);
        } else {
            oldPasswordRow.setVisibility(View.VISIBLE);
            phoneNumberInput.setVisibility(View.GONE);
            phoneNumberLabel.setVisibility(View.VISIBLE);
            phoneNumberLabel.setText(AppConfig.userPhone);
        }
    }

    /**
     * A FormTextWatcher is attached to each of the five inputs in onCreate.
     */
    private void addErrorWatcher(EditText editText) {
        FormTextWatcher edittextwatcher = new FormTextWatcher(this, editText);
        editText.addTextChangedListener(edittextwatcher);
    }

    /**
     * An error is shown only through red text, a red hint and a red background; nothing in this
     * class restores the normal look.
     */
    void highlightError(EditText editText) {
        editText.setHintTextColor(Color.RED);
        editText.setTextColor(Color.RED);
        editText.setBackgroundResource(R.drawable.bg_red_input);
    }

    /**
     * Passes this activity as both of the task's first two arguments, along with the trimmed phone
     * and code.
     */
    private void submitReset(String phoneNumberStr, String identifyStr) {
        new ResetPasswordTask(this, this, phoneNumberStr, identifyStr).execute();
    }

    @Override
    public void onClick(View v) {
        View errorView = null;
        switch (v.getId()) {
        // The from-login variant requires an eleven-digit typed phone before anything starts; the
        // in-app variant uses the label without checking it. On success the countdown starts
        // before the code request is sent.
        case R.id.registIdentifyTV:// 手机号验证码
            if (fromLogin) {
                String phoneNumberStr = phoneNumberInput.getText().toString().trim();
                if (!ValidateUtil.isElevenDigits(phoneNumberStr)) {
                    highlightError(phoneNumberInput);
                    AppUtil2.showToast(R.string.error_phone_number, getApplicationContext());
                    return;
                }
            }
            countDownTimer.start();
            identifyRequested = true;
            new AuthCodeTask(this, this).c();
            break;
        // Each toggle flips its own flag and swaps both the icon and the input type; the three
        // cases differ only in the field they act on.
        case R.id.oldPasswordControlRL:
            oldPasswordVisible = !oldPasswordVisible;
            if (oldPasswordVisible) {
                oldPasswordToggleTV.setBackgroundResource(R.drawable.register_pwd2_02);
                oldPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                // Hiding needs TYPE_CLASS_TEXT combined with the password variation so the text is
                // masked again.
                oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                oldPasswordToggleTV.setBackgroundResource(R.drawable.register_pwd2_01);
            }
            break;
        case R.id.passwordControlRL:
            passwordVisible = !passwordVisible;
            if (passwordVisible) {
                passwordToggleTV.setBackgroundResource(R.drawable.register_pwd2_02);
                passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordToggleTV.setBackgroundResource(R.drawable.register_pwd2_01);
            }
            break;
        case R.id.rePasswordControlRL:
            rePasswordVisible = !rePasswordVisible;
            if (rePasswordVisible) {
                rePasswordToggleTV.setBackgroundResource(R.drawable.register_pwd2_02);
                rePasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                rePasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                rePasswordToggleTV.setBackgroundResource(R.drawable.register_pwd2_01);
            }
            break;
        // Every check runs instead of stopping at the first failure, so all bad fields turn red in
        // one tap; the request is sent only if errorView is still null at the end.
        case R.id.resetPasswordTV:
            String identifyStr = identifyInput.getText().toString().trim();
            String rePasswordStr = rePasswordInput.getText().toString().trim();
            String passwordStr = passwordInput.getText().toString().trim();
            String oldPasswordStr = oldPasswordInput.getText().toString().trim();

            String phoneStr = "";
            if (fromLogin) {
                phoneStr = phoneNumberInput.getText().toString().trim();
                if ("".equals(phoneStr)) {
                    errorView = showFieldError(errorView, R.string.user_empty, phoneNumberInput);
                } else if (!ValidateUtil.isElevenDigits(phoneStr)) {
                    errorView = showFieldError(errorView, R.string.error_phone_number, phoneNumberInput);
                }
            } else {
                // The in-app variant reads the phone from the label that onComplete filled from
                // AppConfig.userPhone.
                phoneStr = phoneNumberLabel.getText().toString().trim();
            }
            if ("".equals(identifyStr)) {
                errorView = showFieldError(errorView, R.string.get_identify, identifyInput);
            }
            // A phone that differs from a non-empty lastPhoneNumber clears the code field, shows
            // the recapturing_identify message and marks the phone field.
            if (!"".equals(lastPhoneNumber) && !lastPhoneNumber.equals(phoneStr)) {
                identifyInput.setText("");
                errorView = showFieldError(errorView, R.string.recapturing_identify, phoneNumberInput);
            }
            // The old password is checked only in the in-app variant: emptiness first, then length
            // through ValidateUtil.
            if (!fromLogin) {
                if ("".equals(oldPasswordStr)) {
                    errorView = showFieldError(errorView, R.string.password_empty, oldPasswordInput);
                } else if (!ValidateUtil.isPasswordLength(oldPasswordStr)) {
                    errorView = showFieldError(errorView, R.string.error_password, oldPasswordInput);
                } else {
                    oldPasswordHash = Base64Util.encrypt(oldPasswordStr);
                }
            }
            if ("".equals(passwordStr)) {
                errorView = showFieldError(errorView, R.string.password_empty, passwordInput);
            } else if (!ValidateUtil.isPasswordLength(passwordStr)) {
                errorView = showFieldError(errorView, R.string.error_password, passwordInput);
            } else {
                newPasswordHash = Base64Util.encrypt(passwordStr);
            }
            // The confirmation is compared with the trimmed new password even when that password
            // failed its own checks, so both fields can be flagged in the same pass.
            if ("".equals(rePasswordStr)) {
                errorView = showFieldError(errorView, R.string.password_empty, rePasswordInput);
            } else if (!rePasswordStr.equals(passwordStr)) {
                errorView = showFieldError(errorView, R.string.password_not_match, rePasswordInput);
            }

            if (errorView == null) {
                submitReset(phoneStr, identifyStr);
            }
            break;
        case R.id.btn_left_ll:
        case R.id.btn_left:
            // The keyboard is hidden before the activity closes.
            KeyboardUtil.hideKeyboard(v, this);
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Missing extras leave fromLogin false.
        if (bundle != null) {
            fromLogin = bundle.getBoolean("isFromLoginActivity");
        }
        String titleName = getString(R.string.reset_password);
        // The title is forgot_password1 when coming from login and reset_password otherwise.
        setHeader(0, this, fromLogin ? getString(R.string.forgot_password1) : titleName, 0, null);
        // The countdown gets a total of 1000 * 60 * 2 = 120000 and a step of 1000.
        countDownTimer = new IdentifyCountDownTimer(this, 1000 * 60 * 2, 1000);
        onComplete();
        // 重置密码按钮响应
        resetButton.setOnClickListener(this);
        // 验证码按钮响应
        identifyTV.setOnClickListener(this);
        oldPasswordToggleRL.setOnClickListener(this);
        passwordToggleRL.setOnClickListener(this);
        rePasswordToggleRL.setOnClickListener(this);
        addErrorWatcher(oldPasswordInput);
        addErrorWatcher(rePasswordInput);
        addErrorWatcher(passwordInput);
        addErrorWatcher(identifyInput);
        addErrorWatcher(phoneNumberInput);
        // The old-password field gets no focus listener, so it is checked only on submit.
        phoneNumberInput.setOnFocusChangeListener(this);
        rePasswordInput.setOnFocusChangeListener(this);
        passwordInput.setOnFocusChangeListener(this);
        identifyInput.setOnFocusChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before its reference is dropped so it does not keep running after
        // the activity is gone.
        countDownTimer.cancel();
        countDownTimer = null;
        // Undoes the registration made in onStart.
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
        case R.id.registPhoneNumberET:
            String phoneNumberStr = phoneNumberInput.getText().toString().trim();
            if (!hasFocus) {
                if ("".equals(phoneNumberStr)) {
                    AppUtil2.showToast(R.string.user_empty, getApplicationContext());
                    highlightError(phoneNumberInput);
                } else if (!ValidateUtil.isElevenDigits(phoneNumberStr)) {
                    AppUtil2.showToast(R.string.error_phone_number, getApplicationContext());
                    highlightError(phoneNumberInput);
                } else if (!"".equals(lastPhoneNumber) && !lastPhoneNumber.equals(phoneNumberStr)) {
                    AppUtil2.showToast(R.string.recapturing_identify, getApplicationContext());
                    identifyInput.setText("");
                }
            }
            break;
        case R.id.registIdentifyET:
            String identifyStr = identifyInput.getText().toString().trim();
            if (!hasFocus) {
                if ("".equals(identifyStr)) {
                    highlightError(identifyInput);
                    AppUtil2.showToast(R.string.get_identify, getApplicationContext());
                }
            }
            break;
        case R.id.passwordET:
            String passwordStr = passwordInput.getText().toString().trim();
            if (!hasFocus) {
                if ("".equals(passwordStr)) {
                    highlightError(passwordInput);
                    AppUtil2.showToast(R.string.password_empty, getApplicationContext());
                } else if (!ValidateUtil.isPasswordLength(passwordStr)) {
                    highlightError(passwordInput);
                    AppUtil2.showToast(R.string.error_password, getApplicationContext());
                }
            }
            break;
        case R.id.rePasswordET:
            // The new password is read again here so the match check uses its current value.
            passwordStr = passwordInput.getText().toString().trim();
            String rePasswordStr = rePasswordInput.getText().toString().trim();
            if (!hasFocus) {
                if ("".equals(rePasswordStr)) {
                    highlightError(rePasswordInput);
                    AppUtil2.showToast(R.string.password_empty, getApplicationContext());
                } else if (!rePasswordStr.equals(passwordStr)) {
                    highlightError(rePasswordInput);
                    AppUtil2.showToast(R.string.password_not_match, getApplicationContext());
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
        AppLog.error(logTag, "onStart");
        // onStart runs each time the activity comes back to the foreground; this check stops the
        // receiver from being created and registered more than once per instance.
        if (smsReceiver != null) {
            return;
        }
        smsReceiver = new SmsCodeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Integer.MAX_VALUE priority puts this receiver first in line for the ordered SMS_RECEIVED
        // broadcast.
        filter.setPriority(Integer.MAX_VALUE);
        smsReceiver.setListener(new AuthCodeReceiver(this));
        registerReceiver(smsReceiver, filter);
    }
}
