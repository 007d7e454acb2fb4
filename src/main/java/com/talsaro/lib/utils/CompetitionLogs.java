/*
 * Holds one competition record as read-only data. Every field is a String with no setter or
 * constructor, so only deserialisation fills them. Each getter returns its field unchanged, so a
 * key absent from the reply reads back as null.
 */
package com.talsaro.lib.utils;

/**
 * One competition as user.competitions.view returns it; Gson fills the fields by their names.
 * Times are epoch milliseconds as text.
 */
public class CompetitionLogs {

	private String name;
	private String primaryTitle;
	private String description;
	private String imageURI;
	private String measuringUnit;
	/**
	 * The rank is text like every other field, so a caller that needs a number must parse it and
	 * also handle null.
	 */
	private String myRank;
	/**
	 * The start, end and enrollment bounds must be parsed, for example with Long.parseLong, before
	 * they can be compared or formatted as times.
	 */
	private String startTime;
	private String endTime;
	private String enrollmentStartTime;
	private String enrollmentEndTime;
	private String rewardText;
	private String state;

	public String getName() {
		return this.name;
	}

	public String getPrimaryTitle() {
		return this.primaryTitle;
	}

	public String getDescription() {
		return this.description;
	}

	public String getImageURI() {
		return this.imageURI;
	}

	public String getMeasuringUnit() {
		return this.measuringUnit;
	}

	public String getMyRank() {
		return this.myRank;
	}

	public String getStartTime() {
		return this.startTime;
	}

	public String getEndTime() {
		return this.endTime;
	}

	public String getEnrollmentStartTime() {
		return this.enrollmentStartTime;
	}

	public String getEnrollmentEndTime() {
		return this.enrollmentEndTime;
	}

	public String getRewardText() {
		return this.rewardText;
	}

	public String getState() {
		return this.state;
	}
}
