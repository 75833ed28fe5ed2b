/*
 * Sorts appraise items by their comment date strings in descending string order, so a list sorted
 * with it puts the larger date string first.
 */
package com.zx.traveler.ui.fragment;

import com.zx.traveler.bean.AppraiseManagerContentItemBean;

import java.util.Comparator;

class AppraiseDateComparator implements Comparator<AppraiseManagerContentItemBean> {

	final AppraiseManagerFragment owner;
	
	AppraiseDateComparator(AppraiseManagerFragment owner) {
		this.owner = owner;
	}
	
	public int compareByDate(AppraiseManagerContentItemBean o1, AppraiseManagerContentItemBean o2) {
		AppraiseManagerContentItemBean o11= o1;
		String cmtDate1=o11.getCmtDateStr();
		String cmtDate2=o2.getCmtDateStr();
		// Comparing o2 against o1 reverses natural order: if o1 has "b" and o2 has "a",
		// "a".compareTo("b") is negative, so o1 sorts first. A null date string on o2 throws
		// NullPointerException.
		int temp = cmtDate2.compareTo(cmtDate1);//注意compare1，compare2位置
		return temp;
	}

	@Override
	public int compare(AppraiseManagerContentItemBean lhs, AppraiseManagerContentItemBean rhs) {
			return compareByDate(lhs,rhs);
	}
	
}
