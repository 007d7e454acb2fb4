/*
 * Gives each feed button kind a code: Enroll 1, Share 2, Null 3.
 */
package com.talsaro.mobile;

public enum FeedButtonType {

	Enroll(1), Share(2), Null(3);

	private int typeCode;

	private FeedButtonType(int val) {

		this.typeCode = val;

	}

	public int getStatusCode() {
		return this.typeCode;
	}
}
