/*
 * Integer codes for Handler message types, plus one string key for message data. It is a final
 * class holding only static final constants, so it keeps no state and is only read.
 */
package com.talsaro.lib.utils;

public final class MessageHandler {
	
	// Handler message types
	public static final int MESSAGE_STATE_CHANGE = 1;
	/**
	 * Codes run from 1 through 20 with no repeats, so each can be told apart in a single switch; a
	 * new code needs a value not yet taken.
	 */
	public static final int MESSAGE_READ = 2;
	public static final int MESSAGE_WRITE = 3;
	public static final int MESSAGE_DEVICE_NAME = 4;
	public static final int MESSAGE_TOAST = 5;
	public static final int MESSAGE_READ_DEVICE = 6;
	public static final int MESSAGE_STRING = 7;
	public static final int MESSAGE_ONLOGIN_SUCCESS = 8;
	public static final int MESSAGE_ONLASTACTIVITY_RESP = 9;
	public static final int MESSAGE_WEIGHT_RESP = 10;
	public static final int MESSAGE_WEIGHT_UPLOAD_RESP = 11;
	public static final int MESSAGE_REFRESH = 12;
	public static final int MESSAGE_CARDIO_START_RESP = 13;
	public static final int MESSAGE_ONLASTACTIVITY_SUMMARY_RESP = 14;
	public static final int MESSAGE_ONLASTACTIVITY_FULL_RESP = 15;
	public static final int MESSAGE_STRENGTH_START_RESP = 16;
	public static final int MESSAGE_ONLASTACTIVITY_BC_RESP = 17;
	public static final int MESSAGE_ONLASTACTIVITY_STRENGTH_RESP = 18;
	public static final int MESSAGE_UPDATE_USER_HXMID_RESP = 19;
	public static final int MESSAGE_UPDATE_USER_HXMID_EXCEPTION_RESP = 20;
	
	// Key names for Handler message data
	public static final String TOAST = "toast";
}
