package com.zx.traveler.view.addresspicker;

/**
 * Told by a ScrollerNumberPicker when its wheel settles on an item and while it is being dragged.
 */
public interface PickerValueListener {

	/**
	 * The wheel stopped on the item at id, showing text.
	 */
	void onValueChanged(int id, String text);

	/**
	 * The wheel is being dragged; id and text are the item now under the middle line.
	 */
	void onValueScrolled(int id, String text);
}
