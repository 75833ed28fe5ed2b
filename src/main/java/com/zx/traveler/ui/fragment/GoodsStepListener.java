/*
 * Callback the host activity implements so InsuranceGoodsFragment can report a finished step by
 * number.
 */
package com.zx.traveler.ui.fragment;

public interface GoodsStepListener {

	public void onStepSelected(int StepNmber);

}
