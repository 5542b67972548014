package com.norvelin.vehidroid.util;

import android.widget.EditText;

/**
 * Tells the forms' checks whether a field holds text that the save listeners can parse. An empty
 * field holds none.
 */
public final class NumberInput {

	private NumberInput() {
	}

	/** A meter reading, read with Integer.parseInt. */
	public static boolean isWholeNumber(EditText field) {
		try {
			Integer.parseInt(field.getText().toString());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/** A cost or quantity, read with Double.parseDouble. */
	public static boolean isNumber(EditText field) {
		try {
			Double.parseDouble(field.getText().toString());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
