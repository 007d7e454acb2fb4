/*
 * Two base address constants, each ending in a slash so paths can be appended.
 */
package com.talsaro.lib.utils;

public class ConfigDB {

	public static final String BASE_URL = "https://api.workout-tracker.example/rest/";
	public static final String FEED_URL = "https://api.workout-tracker.example/feeds/";
}
