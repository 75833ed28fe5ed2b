/*
 * Limits the message box to the activity's msgCount characters and shows how many remain.
 */
package com.fenrarex.ui;

import android.text.Editable;
import android.text.TextWatcher;

class ContentLengthWatcher implements TextWatcher {
	private CharSequence previousText;
	private int remaining;
	private int selectionStart;
	private int selectionEnd;
	final SendMesgActivity activity;

	ContentLengthWatcher(final SendMesgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Keeps the live text so that afterTextChanged can measure its length.
		previousText = s;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		selectionStart = activity.msgContentEdit.getSelectionStart();
		selectionEnd = activity.msgContentEdit.getSelectionEnd();
		// Example: with msgCount 100 and 101 characters, remaining is -1, so the counter shows 0
		// and the character before the cursor is removed.
		remaining = activity.msgCount - previousText.length();
		if (remaining >= 0) {
			activity.msgCountText.setText(remaining + "");
		} else {
			activity.msgCountText.setText("0");
			editable.delete(selectionStart - 1, selectionEnd);
			// Writing the text back fires this watcher again before the cursor is moved to the
			// end.
			activity.msgContentEdit.setText(editable);
			activity.msgContentEdit.setSelection(editable.toString().length());
		}
	}
}
