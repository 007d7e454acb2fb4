/*
 * Numbers the six exercise kinds 0 to 5, and getStatusCode returns each constant's number.
 */
package com.talsaro.mobile;

public enum ExerciseID {

	STRENGTH(0), BP(1), BODYCOMPOSITION(2), ELLIPTICAL(3), TREADMILL(4), WEIGHT(
			5);

	private int typeCode;

	private ExerciseID(int value) {
		this.typeCode = value;
	}

	public int getStatusCode() {
		return typeCode;
	}
}
