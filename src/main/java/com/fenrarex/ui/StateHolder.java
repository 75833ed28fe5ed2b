package com.fenrarex.ui;

/**
 * The checked state of one address row of AddDetailAddressActivity, kept by position.
 */
class StateHolder {

	boolean checked;
}
