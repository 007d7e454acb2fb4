/*
 * Describes one planned exercise entry: an id and type, the planned amount, the amount completed
 * and the unit those amounts use. Every value is stored as a string through plain accessors, so
 * comparing planned against completed requires parsing elsewhere.
 */
package com.talsaro.lib.utils;

public class PlansByCategory {

	/**
	 * These fields are package-private, so code in the same package can read or write them without
	 * going through the accessors.
	 */
	String planExerciseId;
	String planExerciseType;
	String planValue;
	String completedValue;
	String planUnit;
	public String getPlanExerciseId() {
		return planExerciseId;
	}
	public void setPlanExerciseId(String planExerciseId) {
		this.planExerciseId = planExerciseId;
	}
	public String getPlanExerciseType() {
		return planExerciseType;
	}
	public void setPlanExerciseType(String planExerciseType) {
		this.planExerciseType = planExerciseType;
	}
	public String getPlanValue() {
		return planValue;
	}
	public void setPlanValue(String planValue) {
		this.planValue = planValue;
	}
	public String getCompletedValue() {
		return completedValue;
	}
	public void setCompletedValue(String completedValue) {
		this.completedValue = completedValue;
	}
	public String getPlanUnit() {
		return planUnit;
	}
	public void setPlanUnit(String planUnit) {
		this.planUnit = planUnit;
	}
}
