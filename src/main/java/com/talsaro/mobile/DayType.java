/*
 * Maps a day number to an English weekday name, with 1 as Monday and 7 as Sunday.
 */
package com.talsaro.mobile;

public class DayType {
	/**
	 * This field is static, so one value is shared by all calls.
	 */
	private static String typeCode;
	public static String getDay(int val)
	{
		switch (val) {
		case 1:
			typeCode="Monday";
			break;
		case 2:
			typeCode="Tuesday";
			break;
		case 3:
			typeCode="Wednesday";
			break;
		case 4:
			typeCode="Thursday";
			break;
		case 5:
			typeCode="Friday";
			break;
		case 6:
			typeCode="Saturday";
			break;
		case 7:
			typeCode="Sunday";
			break;

		default:
			break;
		}
		
		return typeCode;
	}

	
}
