/*
 * Maps four record kinds to fixed integer codes 1 through 4, returned by getStatusCode.
 */
package com.talsaro.mobile;

public enum RecordType {
	
	TIMESPENT(1),DISTANCE(2),STRIDES(3),CALORIES(4);
	private int typeCode;
	private RecordType(int typecode){
		this.typeCode = typecode;
	}
	public int getStatusCode(){
		return this.typeCode;
	}

}
