/*
 * Callback the host activity implements so FirstInsuranceFragment can report a finished step by
 * number.
 */
package com.zx.traveler.ui.fragment;

public interface InsurantStepListener {

	public void onStepSelected(int StepNmber);

}
