/*
 * Checked exception carrying just an integer error code, no message.
 */
package com.norvelin.vehidroid.model;

public class ValidationException extends Exception {
	private int code;
	
	public ValidationException(int errorCode) {
		code = errorCode;
	}
	
	public int getCode() {
		return code;
	}
}
