package com.fenrarex.ui;

import com.zx.traveler.bean.MyCarSourceItem;

import java.util.Comparator;

/**
 * Raw Comparator; both arguments must be MyCarSourceItem or the cast throws.
 */
class MatchOrderComparator implements Comparator {
	final SelectMyCarSourceActivity activity;

	MatchOrderComparator(final SelectMyCarSourceActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(Object carSource1, Object carSource2) {
		return compareItems((MyCarSourceItem) carSource1, (MyCarSourceItem) carSource2);
	}

	public int compareItems(MyCarSourceItem carSource1, MyCarSourceItem carSource2) {
		int ret;

		String matchNum1 = carSource1.getMatchNum();
		String matchNum2 = carSource2.getMatchNum();

		// Equal counts fall through to the time ordering.
		if (matchNum1.equals(matchNum2)) {
			String submitTime1 = carSource1.getPubTime();
			String submitTime2 = carSource2.getPubTime();
			ret = submitTime2.compareTo(submitTime1);
		} else {
			// Compares as numbers in descending order: longer digit strings first, then by text.
			ret = matchNum1.length() != matchNum2.length()
					? Integer.compare(matchNum2.length(), matchNum1.length())
					: matchNum2.compareTo(matchNum1);
		}

		return ret;
	}
}
