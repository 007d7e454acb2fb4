package com.talsaro.lib.utils;

/**
 * Holds a body fat reading with its color code and description. The value is stored exactly as
 * given, not rounded to one decimal.
 */
public class BodyFat {

	private float value;
	private String colorCode;
	private String description;

	/**
	 * @return the value
	 */
	public float getValue() {
		return this.value;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(final float value) {
		this.value = value;
	}

	/**
	 * @return the colorCode
	 */
	public String getColorCode() {
		return this.colorCode;
	}

	/**
	 * @param colorCode
	 *            the colorCode to set
	 */
	public void setColorCode(final String colorCode) {
		this.colorCode = colorCode;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(final String description) {
		this.description = description;
	}

	@Override
	public String toString() {
		return "BodyFat [value=" + this.value + ", colorCode=" + this.colorCode
			+ ", description=" + this.description + "]";
	}

}
