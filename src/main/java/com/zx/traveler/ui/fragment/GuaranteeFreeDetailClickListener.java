package com.zx.traveler.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.fenrarex.ui.GuaranteeFreeDetailActivity;
import com.zx.traveler.bean.GuaranteeFreeItems;

/**
 * Opens the detail screen of one row, which reads the record from "guaranteeFreeItems".
 */
class GuaranteeFreeDetailClickListener implements View.OnClickListener {
	private final GuaranteeFreeItems item;
	final GuaranteeFreeAdapter owner;

	GuaranteeFreeDetailClickListener(GuaranteeFreeAdapter owner, GuaranteeFreeItems item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.owner.getActivity(), GuaranteeFreeDetailActivity.class);
		intent.putExtra("guaranteeFreeItems", item);
		owner.owner.startActivityForResult(intent, GuaranteeFreeDetailActivity.requestCode);
	}
}
