package com.baidu.navisdk.ui.routeguide.subview;

/**
 * Saves the remaining route nodes (off the main thread) once a via point has been passed.
 */
class SelectedItemAdapter implements Runnable {
	private final NextRoadView owner;

	SelectedItemAdapter(NextRoadView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.saveHistory();
	}
}
