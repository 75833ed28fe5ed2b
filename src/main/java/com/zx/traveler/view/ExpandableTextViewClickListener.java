/*
 * Toggle handler for ExpandableTextView: it sets the view's currentMaxLines field first and then
 * calls setMaxLines, the order the view's expanded flag depends on, and afterwards forwards the
 * click to the caller's listener if one was set.
 */
package com.zx.traveler.view;

import android.view.View;

class ExpandableTextViewClickListener implements View.OnClickListener {
	final ExpandableTextView textView;

	ExpandableTextViewClickListener(final ExpandableTextView textView) {
		this.textView = textView;
	}

	@Override
	public void onClick(View v) {
		if (textView.currentMaxLines == ExpandableTextView.collapsedLines) {
			textView.currentMaxLines = ExpandableTextView.expandedLines;
			textView.setMaxLines(textView.currentMaxLines);
		} else {
			textView.currentMaxLines = ExpandableTextView.collapsedLines;
			textView.setMaxLines(textView.currentMaxLines);
		}
		if (textView.clickListener != null) {
			textView.clickListener.onClick(v);
		}
	}
}
