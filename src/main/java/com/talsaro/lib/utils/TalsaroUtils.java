/*
 * Stateless static helpers covering Java serialization to and from byte arrays, clock and
 * relative-age text from milliseconds or seconds, date strings from epoch milliseconds, hex
 * encoding and decoding, decimal rounding, and US number grouping with ordinal or k/M suffixes.
 * Each formatter is created inside the call that uses it.
 */
package com.talsaro.lib.utils;

import android.annotation.SuppressLint;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The lint check is silenced because getDate and getHHMMA build formatters without a locale, so
 * their month names and AM/PM markers follow the device locale.
 */
@SuppressLint("SimpleDateFormat")
public class TalsaroUtils {

	/**
	 * Returns null instead of throwing when writing fails, for example when the object graph
	 * contains a non-Serializable instance.
	 */
	public static byte[] serializeObject(Object inobject){
		byte[] barray = null;
		
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			ObjectOutput out = new ObjectOutputStream(bos);   
			out.writeObject(inobject);
			// Closing first flushes the object stream's buffered data into bos; without this the
			// array could be incomplete.
			out.close(); 
			barray = bos.toByteArray();
		} catch (IOException ioe) {
			Log.e("serializeObject", "error", ioe);
			ioe.printStackTrace();
		}
		return barray;  
	}

	/**
	 * A null result can mean either that the bytes encoded null or that reading failed; in the
	 * failure case the error is only logged.
	 */
	public static Object deserializeObject(byte[] barray){
		Object outobject = null; 
		try {
			ObjectInputStream in = new ObjectInputStream(
					new ByteArrayInputStream(barray));
			outobject = in.readObject(); 
			in.close();	
		} catch (ClassNotFoundException cnfe) {
			Log.e("deserializeObject", "class not found error", cnfe);
			cnfe.printStackTrace();
		} catch (IOException ioe) {
			Log.e("deserializeObject", "io error", ioe);
			ioe.printStackTrace();
		}
		return outobject;  
	}
	
	/**
	 * Meters to miles: 5000 gives 5000 * 0.621371 / 1000 = 3.106855.
	 */
	public static float distanceMeteresToMiles(int distance) {
		return (float) (distance*0.621371/1000);
	}

	public static String timeMStoSecs(long timeInMs) {
		// The cast applies to timeInMs before the division, and one second is then added, so 1500
		// ms becomes 1, then 2, and the result is "2".
		int time = (int) timeInMs / 1000;
		time = time + 1;
		int seconds = time % 60;
		return Integer.toString(seconds);
	}

	public static String timeToStringHHMMSS(long timeInMs) {

		// Example: 3,725,000 ms becomes 3725 s, then 3726 s; seconds is 6, minutes is 62 % 60 = 2,
		// and hours is (3726 - 120 - 6) / 3600 = 1, giving "01:02:06". Hours do not wrap at 24.
		int time = (int) timeInMs / 1000;
		time = time + 1;
		int seconds = time % 60;
		int minutes = ((time - seconds) / 60) % 60;
		int hours = ((time - minutes * 60 - seconds) / 3600);

		String HHMMSS = String.format("%02d:%02d:%02d", hours,
				minutes, seconds);
		return HHMMSS;
	}
	
	public static String timeToStringMMSS(long timeInMs) {

		// Minutes are not folded into hours, so 3,725,000 ms becomes 3726 s and prints "62:06".
		int time = (int) timeInMs / 1000;
		time = time + 1;
		int seconds = time % 60;
		int minutes = ((time - seconds) / 60);
		String MMSS = String.format("%02d:%02d",
				minutes, seconds);
		return MMSS;
	}
	
	/**
	 * Takes whole seconds and adds no extra second, so 125 prints "02:05"; an int argument selects
	 * this overload, while a long selects the millisecond one.
	 */
	public static String timeToStringMMSS(int time) {
		int seconds = time % 60;
		int minutes = ((time - seconds) / 60);
		String MMSS = String.format("%02d:%02d",
				minutes, seconds);
		return MMSS;
	}

	public static String timeToYYYYMMddHHmmss(long time) {
		String format = "yyyy-MM-dd'T'HH:mm:ss";
		
		// A new formatter is made on each call, so the non-thread-safe SimpleDateFormat is never
		// shared. The fixed EST zone makes the output independent of the device zone.
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
		sdf.setTimeZone(TimeZone.getTimeZone("EST"));


		Date d = new Date(time);
		String retStr = sdf.format(d);
		return retStr;
	}	

	public static String timeToYYYYMMddHHmmssSSS(long time) {
		String format = "yyyy-MM-dd'T'HH:mm:ss.SSS";
		
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
		sdf.setTimeZone(TimeZone.getTimeZone("EST"));


		Date d = new Date(time);
		String retStr = sdf.format(d);
		return retStr;
	}	

	public static String timeToHHmmssSSS(long time) {
		String format = "HH:mm:ss.SSS";
		
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
		sdf.setTimeZone(TimeZone.getTimeZone("EST"));


		Date d = new Date(time);
		String retStr = sdf.format(d);
		return retStr;
	}	

	/**
	 * Bytes are written from last to first, so {0x01, 0xAB} gives "AB01"; %02x prints a byte as
	 * its unsigned value, and an empty array gives "".
	 */
	public static String bytesToHexString(byte[] tempArray) {
		StringBuilder sb = new StringBuilder(tempArray.length * 2);
		Formatter formatter = new Formatter(sb);
		if(tempArray.length > 0) {
			for (int i = tempArray.length-1; i >= 0; --i) {
				formatter.format("%02x", tempArray[i]);
			}
		}
		return sb.toString().toUpperCase();
	}

	/**
	 * Decodes pairs of hex digits in order; with an odd length the last character is skipped and
	 * its byte stays 0, so "1A2" gives {0x1A, 0x00}.
	 */
	public static byte[] convertChar16L2HexBytes(String passkeyStr)
	{
		int byteIndex=0, passkeyStrLength=0, hex1, hex2;
		passkeyStrLength = passkeyStr.length();
		byte[] passkeyStr2Bytes = null;
		if(passkeyStrLength%2 == 0) {
			passkeyStr2Bytes = new byte[passkeyStrLength/2];
		}
		else {
			passkeyStr2Bytes = new byte[(passkeyStrLength/2)+1];
		}
		for(int index=0; index+1 < passkeyStr.length();) { 		
			// A non-hex character makes Character.digit return -1, which the 0x0F mask turns into
			// 0xF.
			hex1 = Character.digit(passkeyStr.charAt(index), 16);
			hex2 = Character.digit(passkeyStr.charAt(index+1), 16);
			passkeyStr2Bytes[byteIndex] = (byte)((((hex1 & 0x0F) << 4) | (hex2 & 0x0F)) & 0xFF);
			index += 2;
			byteIndex++;
		}
		return passkeyStr2Bytes;
	}
	
	/**
	 * The separator goes both before and after each byte, so {0x0A, 0xFF} with ":" gives
	 * ":0A::FF:"; null data gives an empty string.
	 */
	public static String getHexString(byte[] data, String seperator) {
		
	if (data != null) {
			StringBuffer  hexString = new StringBuffer();
			for (int i = 0; i < data.length; i++){
				hexString.append(seperator)
						.append(String.format("%02X", data[i] & 0xFF))
						.append(seperator)
						;
			}
			return hexString.toString();
		}
		return "";
	}

	/**
	 * When both names are empty, the result falls back to the user name, then to "Guest".
	 * Otherwise first and last are joined by a space, so an empty first name and "B" give " B".
	 */
	public static String getFullName(String mFirstName, String mLastName,String mUserName)
	{
		String fullName = "";
		if (mFirstName.equalsIgnoreCase("") &&
				mLastName.equalsIgnoreCase("")) {
			if (!mUserName.equalsIgnoreCase("")) {
				fullName = mUserName;
			} else {
				fullName = "Guest";
			}
		} else {
			if (mFirstName != null)
				fullName = mFirstName;
			if (mLastName != null)
				fullName += " " + mLastName;
		}
		return fullName;
	}
	
	/**
	 * An interrupt ends the wait early and is swallowed, so callers cannot tell a full delay from
	 * a shortened one.
	 */
	public static void delay(long millisecond) {
		try {
			Thread.sleep(millisecond);
		} 
		catch (InterruptedException e) {
		}
	}


	public static double roundTwoDecimals(double d) {
		// US symbols keep '.' as the decimal point so that Double.valueOf can parse the text; the
		// pattern has no grouping, so 3.14159 formats as "3.14" and parses back as 3.14.
		DecimalFormat twoDForm = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));
		double twoDDouble = Double.valueOf(twoDForm.format(d));
		return twoDDouble;
	}

	public static double roundOneDecimals(double d) {
		DecimalFormat oneDForm = new DecimalFormat(".#", new DecimalFormatSymbols(Locale.US));
		double oneDDouble = Double.valueOf(oneDForm.format(d));
		return oneDDouble;
	}
	
	   /**
	    * Age text from t seconds: 90000 gives "1 day ago", 7200 gives "2 hours ago" and 125 gives
	    * "2 minutes ago"; any value under 10, including negatives, gives "few seconds ago".
	    */
	   public static String convertToTime(long t) {
		   
	        String s = "";
	        if (t >= 86400) {
	        	
	            int dayinterval = (int) (t / 86400);
	            int daysmodule = (int) (t % 86400);
	            
	            // Every branch below produces the same day text, so the remainder past whole days
	            // never changes the result.
	            if(daysmodule!=0){

	            	if (daysmodule >= 3600) {
	            		
	            		if(dayinterval<2){
	            			 s += (dayinterval + " day ago");
	            		} else {
	            			 s += (dayinterval + " days ago");
	            		}
						
					} else {
						
						if (daysmodule >= 60) {
							
							if(dayinterval<2){
		            			 s += (dayinterval + " day ago");
		            		} else {
		            			 s += (dayinterval + " days ago");
		            		}
						}
						else {
							
							if(dayinterval<2){
		            			 s += (dayinterval + " day ago");
		            		} else {
		            			 s += (dayinterval + " days ago");
		            		}
						}
					}
	            } else {
	            	
	            	if(dayinterval<2){
	           			 s += (dayinterval + " day ago");
	           		} else {
	           			 s += (dayinterval + " days ago");
	           		}
	            }
	        } else if (t >= 3600) {
	        	
	            int hoursinterval = (int) (t / 3600);
	            
	            if(hoursinterval<2){
         			 s += (hoursinterval + " hour ago");
         		} else {
         			 s += (hoursinterval + " hours ago");
         		}
	        } else if (t >= 60) {
	        	
	        	 int minuteinterval = (int) (t / 60);
	        	  
	        	if(minuteinterval<2){
         			 s += (minuteinterval + " minute ago");
         		} else {
         			 s += (minuteinterval + " minutes ago");
         		}
	        } else {
	        	
	        	if (t < 10) {
					s += "few seconds ago";
				} else {
					s += (t + " seconds ago");
				}
	        }
	        return s;
	    }
	   
	   /**
	    * timeStamp must be decimal epoch milliseconds, or parseLong throws; the date is shown in
	    * the device zone rather than EST.
	    */
	   public static String getDate(String timeStamp)
		{
			DateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
			Date netDate = (new Date(Long.parseLong(timeStamp)));
			String date = sdf.format(netDate);
			return date;	
		}
		
		public static String getHHMMA(String timeStamp)
		{
			DateFormat sdf = new SimpleDateFormat("h:mm a");
			Date netDate = (new Date(Long.parseLong(timeStamp)));
			String time = sdf.format(netDate);
			return time;	
		}

		/**
		 * Teens always take "th": 112 gives "th", 22 gives "nd" and 101 gives "st"; a negative
		 * rank leaves a negative remainder and falls through to "th".
		 */
		public static String getSuffix(String rank)
		{
			String suffix;
			int value = Integer.parseInt(rank);
			  if (value % 100 >= 11 && value % 100 <= 13) {
			    suffix = "th";
			  }
			  else
			  {
				  switch (value % 10) { 
				  case 1: suffix = "st"; 
				  break; 
				  case 2: suffix = "nd"; 
				  break; 
				  case 3: suffix = "rd"; 
				  break; 
				  default: suffix = "th"; 
				  } 
			  }
			  return suffix;
		}
		
		/**
		 * Parses the text, then groups it in US style with at most three fraction digits by
		 * default, so "1234.56789" gives "1,234.568".
		 */
		public static String getNumberFormatDouble(String value)
		{
			double doubleValue = Double.parseDouble(value);
			String formattedValue=NumberFormat.getNumberInstance(Locale.US).format(doubleValue);
			return formattedValue;
		}
		
		public static String getNumberFormatFromDouble(Double value)
		{
			String formattedValue=NumberFormat.getNumberInstance(Locale.US).format(value);
			return formattedValue;
		}
		
		
		public static String getNumberFormatLong(long value)
		{
			String formattedValue=NumberFormat.getNumberInstance(Locale.US).format(value);
			return formattedValue;
		}
		
		
		public static String getNumberFormatInt(int value)
		{
			String formattedValue=NumberFormat.getNumberInstance(Locale.US).format(value);
			return formattedValue;
		}
		
		/**
		 * exp counts the whole powers of a thousand: 1500 gives exp 1 and "1.5 k", and 2500000
		 * gives "2.5 M"; 999999 rounds up to "1000.0 k".
		 */
		public static String withSuffix(long count) {
		    if (count < 1000) return "" + count;
		    int exp = (int) (Math.log(count) / Math.log(1000));
		    return String.format("%.1f %c",
		                         count / Math.pow(1000, exp),
		                         "kMGTPE".charAt(exp-1));
		}
}
