/*
 * Plain bean with one last-earned string and week, month, year and all-time strings, each reached
 * through a matching getter and setter. Values pass through unchanged, with no parsing, defaults
 * or validation, so unset fields read as null.
 */
package com.talsaro.lib.utils;

public class FitnessPoints {
	
	String lastEarnedOn;
	String WEEK;
	String MONTH;
	String ALL;
	String YEAR;
	
	public String getLastEarnedOn() {
		return lastEarnedOn;
	}
	public void setLastEarnedOn(String lastEarnedOn) {
		this.lastEarnedOn = lastEarnedOn;
	}
	public String getWEEK() {
		return WEEK;
	}
	public void setWEEK(String wEEK) {
		WEEK = wEEK;
	}
	public String getMONTH() {
		return MONTH;
	}
	public void setMONTH(String mONTH) {
		MONTH = mONTH;
	}
	public String getALL() {
		return ALL;
	}
	public void setALL(String aLL) {
		ALL = aLL;
	}
	public String getYEAR() {
		return YEAR;
	}
	public void setYEAR(String yEAR) {
		YEAR = yEAR;
	}
}
