package com.fenrarex.ui;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders the order-state entries (state name -> sort number) by their sort number, smallest first.
 */
class StateCountComparator implements Comparator<Map.Entry<String, Integer>> {
	final BaseActivity activity;

	StateCountComparator(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(Map.Entry<String, Integer> first, Map.Entry<String, Integer> second) {
		return first.getValue().compareTo(second.getValue());
	}
}
