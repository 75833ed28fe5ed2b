package com.fenrarex.ui;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders the order-state entries (state name -> sort number) by their sort number, smallest first.
 */
class StateEntryComparator implements Comparator<Map.Entry<String, Integer>> {
	final MySimpleOrderActivity activity;

	StateEntryComparator(MySimpleOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(Map.Entry<String, Integer> first, Map.Entry<String, Integer> second) {
		return first.getValue().compareTo(second.getValue());
	}
}
