package com.zx.traveler.adapter;

/**
 * 审核通过的用户拨打电话：构造时即拨打该行的联系人。
 */
class ReceiptCallback {
	final IndexActivityListAdapter adapter;

	ReceiptCallback(IndexActivityListAdapter adapter, boolean isCar, int position) {
		this.adapter = adapter;
		adapter.callContact(isCar, position);
	}
}
