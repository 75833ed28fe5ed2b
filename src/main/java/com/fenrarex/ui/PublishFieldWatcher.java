/*
 * Watches one EditText of PublishCarSourceActivity and acts according to that view's id. For the
 * contact, phone, day, idle load and light-goods fields it colours the matching label black when
 * the trimmed text is non-empty and red when it is empty. For the two weight fields it also strips
 * leading zeros.
 */
package com.fenrarex.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zx.traveler.R;
import com.zx.traveler.util.AppLog;

//验证输入内容的TextWatcher
class PublishFieldWatcher implements TextWatcher {
	final PublishCarSourceActivity activity;
	private final EditText editText;
	/**
	 * Set while afterTextChanged rewrites the text, because setText calls this watcher again.
	 */
	private boolean updating;
	private String lightWeightText;
	private String weightText;
	private String contactName;
	private String phoneNumber;
	private String dayText;

	PublishFieldWatcher(PublishCarSourceActivity activity,EditText editText) {
		this.activity = activity;
		this.editText = editText;
		updating = false;
	}

	@Override
	public void afterTextChanged(Editable s) {
		switch (editText.getId()) {
		// 轻泡货
				case R.id.et_addCar_lightWeight:
		// The light-goods field falls through into this case together with carWeightET.
		case R.id.carWeightET:
			// 防止无限递归
			if (!updating) {
				updating = true;
				// 去除开头的0
				String str = s.toString().replaceAll("^(0+)", "");
				editText.setText(str);
				editText.setSelection(editText.length());// 光标置于尾部
				updating = false;
			}
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before,
			int count) {
		switch (editText.getId()) {
		// 联系人
		case R.id.carSourceContactNameET:
			// Each case reads the activity's field again rather than the text argument.
			contactName = activity.etContactName.getText().toString().trim();
			AppLog.error("PublishCarSourceActivity", "carSourceContactNameET----"+contactName);
			if (!"".equals(contactName)) {
				activity.tvContactNameLabel.setTextColor(Color.BLACK);
			} else {
				activity.tvContactNameLabel.setTextColor(Color.RED);
			}
			break;
		// 电话
		case R.id.carSourcePhoneNumberET:
			phoneNumber = activity.etPhone.getText().toString().trim();
			if (!"".equals(phoneNumber)) {
				activity.tvPhoneLabel.setTextColor(Color.BLACK);
			} else {
				activity.tvPhoneLabel.setTextColor(Color.RED);
			}
			break;
		// 天数，不允许为0
		case R.id.carSourceDayET:
			dayText = activity.etDay.getText().toString().trim();
			// A day count of 0 is replaced by 1; that setText re-enters this method, and the outer
			// call then still treats its 0 as non-empty.
			if ("0".equals(dayText)) {
				activity.etDay.setText("1");
			}
			if (!"".equals(dayText)) {
				activity.tvHoldInfoLabel.setTextColor(Color.BLACK);
			} else {
				activity.tvHoldInfoLabel.setTextColor(Color.RED);
			}
			break;
		// 空闲载重
		case R.id.carWeightET:
			// Reads activity.etIdleLoad, not the watched editText.
			weightText = activity.etIdleLoad.getText().toString().trim();
			if (!"".equals(weightText)) {
				activity.tvIdleLoadLabel.setTextColor(Color.BLACK);
			} else {
				activity.tvIdleLoadLabel.setTextColor(Color.RED);
			}
			break;
		// 轻泡货
				case R.id.et_addCar_lightWeight:
			lightWeightText = activity.etLightWeight.getText().toString().trim();
			if (!"".equals(lightWeightText)) {
				activity.tvLightWeightLabel.setTextColor(Color.BLACK);
			} else {
				activity.tvLightWeightLabel.setTextColor(Color.RED);
			}
			break;

		}
	}
}
