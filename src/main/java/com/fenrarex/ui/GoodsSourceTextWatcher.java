/*
 * Watches one EditText of the publish-goods form, picked by its view id, and reacts to edits. For
 * the goods name, contact name and phone fields it colours the matching flag label; for the weight
 * field it adds a leading zero before a typed point and strips leading zeros.
 */
package com.fenrarex.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zx.traveler.R;

class GoodsSourceTextWatcher implements TextWatcher {
    final PublishGoodsSourceActivity activity;
	private final EditText editText;
	private String weight;
	private String goodsName;
	private String contactName;
	private String phoneNumber;
	/**
	 * Set while afterTextChanged rewrites the weight text, because setText fires this watcher
	 * again and would otherwise recurse.
	 */
	private boolean updatingText;

    GoodsSourceTextWatcher(PublishGoodsSourceActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
		updatingText = false;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		switch (editText.getId()) {
		case R.id.selectGoodsWeightOrFangET:// 货物重量
			weight = activity.weightEdit.getText().toString().trim();
			// A trailing point is completed in the field only, e.g. 12. becomes 12.0; the EditText
			// keeps what was typed.
			if (weight.endsWith(".")) {
				weight = weight + "0";
			}
			if (!updatingText) {
				updatingText = true;
				String ss = s.toString();
				// Leading zeros go, e.g. 007 becomes 7, and the cursor is then put back at the end
				// of the text.
				ss = ss.replaceAll("^(0+)", "");
				editText.setText(ss);
				editText.setSelection(editText.length());
				updatingText = false;
			}
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		switch (editText.getId()) {
		case R.id.goodsSourceGoodsNameET:// 货物名称
			goodsName = activity.goodsNameEdit.getText().toString().trim();
			// Trimmed text decides the colour, so spaces alone leave the label red.
			if (!"".equals(goodsName)) {
				activity.goodsNameFlagText.setTextColor(Color.BLACK);
			} else {
				activity.goodsNameFlagText.setTextColor(Color.RED);
			}
			break;
		case R.id.selectGoodsWeightOrFangET:
			// E.g. .5 becomes 0.5; this setText also re-enters the watcher.
			if (s.length() > 0 && '.' == s.charAt(0)) {
				editText.setText("0" + s);
			}
			break;
		case R.id.goodsSourceContactNameET:
			contactName = activity.contactNameEdit.getText().toString().trim();
			if (!"".equals(contactName)) {
				activity.contactFlagText.setTextColor(Color.BLACK);
			} else {
				activity.contactFlagText.setTextColor(Color.RED);
			}
			break;
		case R.id.goodsSourcePhoneNumberET:
			phoneNumber = activity.contactPhoneEdit.getText().toString().trim();
			if (!"".equals(phoneNumber)) {
				activity.phoneFlagText.setTextColor(Color.BLACK);
			} else {
				activity.phoneFlagText.setTextColor(Color.RED);
			}
			break;
		}
	}
}
