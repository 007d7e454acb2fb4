package com.talsaro.lib.utils;

/**
 * Holds a body water reading with its color code and description. The value is stored exactly as
 * given, not rounded to one decimal.
 */
public class BodyWater {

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
	 * @return the colorCode
	 */
	public String getColorCode() {
		return this.colorCode;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(final float value) {
		this.value = value;
	}

	/**
	 * @param colorCode
	 *            the colorCode to set
	 */
	public void setColorCode(final String colorCode) {
		this.colorCode = colorCode;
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
		return "BodyWater [value=" + this.value + ", colorCode="
			+ this.colorCode + ", description=" + this.description + "]";
	}

}
