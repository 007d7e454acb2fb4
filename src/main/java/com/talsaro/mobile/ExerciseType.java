/*
 * Pairs each exercise kind with a drawable. ELLIPTICAL comes before BODYCOMPOSITION here, unlike
 * ExerciseID's codes, so the ordinals don't match those codes.
 */
package com.talsaro.mobile;

public enum ExerciseType {

	STRENGTH(R.drawable.strength_1), BP(R.drawable.bp_1), ELLIPTICAL(
			R.drawable.elliptical_1), BODYCOMPOSITION(R.drawable.bc_1), TREADMILL(
			R.drawable.tread_1), WEIGHT(R.drawable.weight_1);

	private int typeCode;

	private ExerciseType(int value) {
		this.typeCode = value;
	}

	public int getImage() {
		return typeCode;
	}
}
