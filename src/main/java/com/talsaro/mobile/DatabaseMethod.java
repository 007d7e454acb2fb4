/*
 * Looks users up by Name in tbl_Contain using a bound parameter. getUserName returns the first
 * match's Password column, and getUid returns its Uid.
 */
package com.talsaro.mobile;

import android.content.Context;
import android.database.Cursor;

import net.sqlcipher.database.SQLiteDatabase;

public class DatabaseMethod {
	SQLiteDatabase database;
	public DatabaseMethod(Context context) {

	}
	public String getUserName(String userName)
	{
		String result;
		Cursor cursor = database.query("tbl_Contain",null," Name=?",new String[]{userName},null,null,null);
		// No match yields the literal text "NOT EXIST", and with several matches only the first
		// row counts.
		if(cursor.getCount() < 1) // UserName Not Exist
		{
		    cursor.close();
		    return "NOT EXIST";
		}
		cursor.moveToFirst();
		result = cursor.getString(cursor.getColumnIndex("Password")); 
		cursor.close();
		return result;
	}
	public int getUid(String UserName)
	{
		// This value is returned unchanged, as 0, when no row matches.
		int Uid = 0;
		Cursor cursor = database.query("tbl_Contain",null," Name=?",new String[]{UserName},null,null,null);
		if(cursor.getCount() < 1) // UserName Not Exist
		{
		    cursor.close();
		    
		}
		else
		{
			cursor.moveToFirst();
			Uid=cursor.getInt(cursor.getColumnIndex("Uid")); 
			cursor.close();
		}
		
		return Uid;
		
	}

	

}
