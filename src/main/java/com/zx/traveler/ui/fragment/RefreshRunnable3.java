/*
 * Delayed task posted by the fragment after a pull change; it reloads the list from page 1.
 */
package com.zx.traveler.ui.fragment;

class RefreshRunnable3 implements Runnable {
	final BaseGuaranteeFreeListFragment fragment;

	RefreshRunnable3(BaseGuaranteeFreeListFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void run() {
		fragment.reload();
	}
}
