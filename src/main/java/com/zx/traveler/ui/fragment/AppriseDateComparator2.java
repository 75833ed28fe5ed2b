/*
 * Comparator for comment items that sorts them newest-first by their comment date strings,
 * compared as plain text.
 */
package com.zx.traveler.ui.fragment;

import com.zx.traveler.bean.AppriseListContentItemBean;

import java.util.Comparator;

class AppriseDateComparator2 implements Comparator<AppriseListContentItemBean> {

	final MyGoodsAppriseFragment parent;

	AppriseDateComparator2(MyGoodsAppriseFragment parent) {
		this.parent = parent;
	}
	public int compareByDate(AppriseListContentItemBean A,
			AppriseListContentItemBean B) {
		String a = A.getCmtDateStr();
		String b = B.getCmtDateStr();

		// Comparing B to A reverses natural string order, so "b" sorts before "a".
		int value = b.compareTo(a);
		return value;
	}

	@Override
	public int compare(AppriseListContentItemBean A,
			AppriseListContentItemBean B) {
		return this.compareByDate(A, B);
	}
}
