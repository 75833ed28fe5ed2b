package com.zx.traveler.huanxin.chatui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zx.traveler.R;

/**
 * 输入框有文字时输入栏显示为激活状态，发送按钮可点；清空后恢复。
 */
class InputTextWatcher implements TextWatcher {
	final ChatActivity activity;

	InputTextWatcher(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		boolean hasText = s.length() > 0;
		activity.findViewById(R.id.btn_send).setEnabled(hasText);
		if (hasText) {
			activity.editTextLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
