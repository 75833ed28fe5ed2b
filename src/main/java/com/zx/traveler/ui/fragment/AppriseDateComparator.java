/*
 * Sorts comment items by their date strings in descending string order. compare casts both
 * arguments, so it accepts only AppriseListContentItemBean instances.
 */
package com.zx.traveler.ui.fragment;

import com.zx.traveler.bean.AppriseListContentItemBean;

import java.util.Comparator;

class AppriseDateComparator implements Comparator{
	AppriseDateComparator(AppriseListFragment owner) {
		this.owner = owner;
	}

	final AppriseListFragment owner;

	public int compareByDate(AppriseListContentItemBean lhs,
			AppriseListContentItemBean rhs) {
		String cmtDateStrLeft = lhs.getCmtDateStr();
		String cmtDateStrRight = rhs.getCmtDateStr();
		// The right item is compared against the left one. With lhs "b" and rhs "a" the result is
		// negative, so "b" sorts first.
		int diff = cmtDateStrRight.compareTo(cmtDateStrLeft);
		return diff;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByDate((AppriseListContentItemBean) lhs,
				(AppriseListContentItemBean) rhs);
	}
}
