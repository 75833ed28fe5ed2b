package com.fenrarex.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.bean.BoundBankCardContentBean;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.ConfigStore;
import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.KeyboardUtil;
import com.zx.traveler.util.ValidateUtil;
import com.zx.traveler.view.address.picker.BankCardTypePicker;
import com.zx.traveler.view.address.picker.BankCityPicker;
import com.zx.traveler.view.dialog.BaseDialog;
import com.zx.traveler.view.dialog.PickerDialogs;

import java.util.HashMap;

/**
 * 绑定银行卡：选择银行和开户城市，填写持卡人、卡号、身份证号和预留手机号后提交绑定；
 * 从卡包进入时显示已绑定的银行卡，可解除绑定
 */
public class BoundBankCardActivity extends BaseActivity {

	String logTag = "BoundBankCardActivity";

	/** 开户省份和城市，解除前保留上次所选，绑定成功后清空 */
	static String provinceName = "";
	static String cityName = "";

	Dialog dialog;
	BoundBankCardContentBean bankInfo;
	private boolean isCardBounded;

	EditText cardHolderEdit, bankCardEdit, idCardEdit, phoneEdit;
	TextView cardHolderLabel, bankCardLabel, idCardLabel, phoneLabel;
	private TextView bankNameText, bankCityText;
	private Button confirmButton;

	private BaseDialog bankTypeDialog, bankCityDialog;
	private BankCardTypePicker bankTypePicker;
	private BankCityPicker bankCityPicker;
	private HashMap<String, String> bankTypes;
	private String bankName = "";

	/**
	 * 绑定成功后调用：清空所选开户城市，下次绑定重新选择
	 */
	static void resetBankCardState() {
		provinceName = "";
		cityName = "";
	}

	private void initViews() {
		bankNameText = (TextView) findViewById(R.id.bankNameTV);
		bankCityText = (TextView) findViewById(R.id.bankCityTV);
		cardHolderLabel = (TextView) findViewById(R.id.cardHolderTV);
		cardHolderEdit = (EditText) findViewById(R.id.cardHolderET);
		bankCardLabel = (TextView) findViewById(R.id.bankCardNumberTV);
		bankCardEdit = (EditText) findViewById(R.id.bankCardNumberET);
		idCardLabel = (TextView) findViewById(R.id.idcardnumberTV);
		idCardEdit = (EditText) findViewById(R.id.idcardnumberET);
		phoneLabel = (TextView) findViewById(R.id.phoneNumberTV);
		phoneEdit = (EditText) findViewById(R.id.phoneNumberET);
		confirmButton = (Button) findViewById(R.id.boundBankCardBT);
		confirmButton.setOnClickListener(this);

		if (isCardBounded && bankInfo != null) {
			// 已绑定的银行卡只显示，不能修改
			bankNameText.setText(bankInfo.getBankName());
			bankCityText.setText(bankInfo.getProvinceName() + " " + bankInfo.getCityName());
			cardHolderEdit.setText(bankInfo.getAcctName());
			bankCardEdit.setText(ValidateUtil.maskBankCard(bankInfo.getAcctNo()));
			idCardEdit.setText(bankInfo.getIdentification());
			phoneEdit.setText(bankInfo.getBillId());
			cardHolderEdit.setEnabled(false);
			bankCardEdit.setEnabled(false);
			idCardEdit.setEnabled(false);
			phoneEdit.setEnabled(false);
			confirmButton.setText("解除绑定");
		} else {
			bankNameText.setOnClickListener(this);
			bankCityText.setOnClickListener(this);
			if (!"".equals(provinceName)) {
				bankCityText.setText(provinceName + " " + cityName);
			}
			phoneEdit.setText(AppConfig.userPhone);
			cardHolderEdit.addTextChangedListener(new BankCardNumberWatcher(this, cardHolderEdit));
			bankCardEdit.addTextChangedListener(new BankCardNumberWatcher(this, bankCardEdit));
			idCardEdit.addTextChangedListener(new BankCardNumberWatcher(this, idCardEdit));
			phoneEdit.addTextChangedListener(new BankCardNumberWatcher(this, phoneEdit));
			KeyboardUtil.showKeyboard(cardHolderEdit, this);
		}
	}

	/**
	 * 检查表单：有误的项标签变红并提示，全部正确时弹出确认框
	 */
	private void checkBankCard() {
		String acctName = cardHolderEdit.getText().toString().trim();
		String acctNo = bankCardEdit.getText().toString().replace(" ", "");
		String identification = idCardEdit.getText().toString().trim();
		String billId = phoneEdit.getText().toString().trim();
		if ("".equals(bankName)) {
			AppUtil2.showToast("请选择开户银行", this);
		} else if ("".equals(provinceName) || "".equals(cityName)) {
			AppUtil2.showToast("请选择开户城市", this);
		} else if ("".equals(acctName)) {
			cardHolderLabel.setTextColor(Color.RED);
			AppUtil2.showToast("请输入持卡人姓名", this);
		} else if (!ValidateUtil.isBankCardNumber(acctNo)) {
			bankCardLabel.setTextColor(Color.RED);
			AppUtil2.showToast("请输入正确的银行卡号", this);
		} else if (!ValidateUtil.isIdCardNumber(identification)) {
			idCardLabel.setTextColor(Color.RED);
			AppUtil2.showToast("请输入正确的身份证号", this);
		} else if (!ValidateUtil.isElevenDigits(billId)) {
			phoneLabel.setTextColor(Color.RED);
			AppUtil2.showToast(R.string.error_phone_number, this);
		} else {
			KeyboardUtil.hideKeyboard(confirmButton, this);
			showConfirmDialog("确定绑定" + bankName + "尾号" + ValidateUtil.getLastSixChars(acctNo) + "的银行卡吗？");
		}
	}

	private void showConfirmDialog(String message) {
		dialog = new Dialog(this, R.style.theme_dialog_common);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.r_okcanceldialogview);
		((TextView) dialog.findViewById(R.id.dialog_title)).setText(R.string.warm_tips);
		((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
		((Button) dialog.findViewById(R.id.ok)).setOnClickListener(new BindBankCardConfirmListener(this));
		((Button) dialog.findViewById(R.id.cancel)).setOnClickListener(new BindBankCardCancelListener(this));
		dialog.show();
	}

	/**
	 * 确认框的确定：已绑定的卡解除绑定，否则提交绑定
	 */
	void submitBankCard() {
		if (isCardBounded) {
			new EasyRegistTask(this, this).execute();
		} else {
			new BindBankCardTask(this, this, bankTypes.get(bankName), bankName,
					cardHolderEdit.getText().toString().trim(), bankCardEdit.getText().toString().replace(" ", ""),
					phoneEdit.getText().toString().trim(), idCardEdit.getText().toString().trim()).execute();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			KeyboardUtil.hideKeyboard(v, this);
			finish();
			break;
		case R.id.bankNameTV:
			bankTypeDialog = PickerDialogs.showBottomDialog(this, R.layout.net_bank_type_pick_dialog);
			View typeView = bankTypeDialog.getContentView();
			bankTypePicker = (BankCardTypePicker) typeView.findViewById(R.id.bankTypePicker);
			typeView.findViewById(R.id.bankTypeCancel).setOnClickListener(this);
			typeView.findViewById(R.id.bankTypeConfirm).setOnClickListener(this);
			break;
		case R.id.bankTypeCancel:
			bankTypeDialog.dismiss();
			break;
		case R.id.bankTypeConfirm:
			bankName = bankTypePicker.getValue();
			bankNameText.setText(bankName);
			bankTypeDialog.dismiss();
			break;
		case R.id.bankCityTV:
			bankCityDialog = PickerDialogs.showBottomDialog(this, R.layout.net_bank_city_pick_dialog);
			View cityView = bankCityDialog.getContentView();
			bankCityPicker = (BankCityPicker) cityView.findViewById(R.id.bankCityPicker);
			cityView.findViewById(R.id.bankCityCancel).setOnClickListener(this);
			cityView.findViewById(R.id.bankCityConfirm).setOnClickListener(this);
			break;
		case R.id.bankCityCancel:
			bankCityDialog.dismiss();
			break;
		case R.id.bankCityConfirm:
			provinceName = bankCityPicker.getProvinceName();
			cityName = bankCityPicker.getCityName();
			bankCityText.setText(provinceName + " " + cityName);
			bankCityDialog.dismiss();
			break;
		case R.id.boundBankCardBT:
			if (isCardBounded) {
				showConfirmDialog("确定解除绑定该银行卡吗？");
			} else {
				checkBankCard();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bound_bank_card);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			isCardBounded = bundle.getBoolean("isCardBounded", false);
			bankInfo = (BoundBankCardContentBean) bundle.getSerializable("boundBankCardContentBean");
		}
		setHeader(0, this, AppUtil2.getString2(isCardBounded ? R.string.bank_card : R.string.bound_bank_card), 0, null);
		bankTypes = ConfigStore.getInstance(this).getMap("BANK_TYPE");
		initViews();
	}
}
