/*
 * Holds the account profile as read-only data. The fields are private and have no setters, so only
 * deserialisation fills them, and each getter returns its field unchanged. A missing key leaves a
 * String null, id at 0 and height at 0.0f.
 */
package com.talsaro.lib.utils;

/**
 * The signed-in user's profile as account.user returns it; Gson fills the fields by their names.
 */
public class UserAccount {

	/**
	 * This is a primitive, so an absent id reads as 0 rather than null.
	 */
	private int id;
	private String user;
	private String firstName;
	private String lastName;
	private String gender;
	private String dateOfBirth;
	/**
	 * This is a float, while EditProfile sends height as whole inches; an absent value reads as
	 * 0.0.
	 */
	private float height;
	/**
	 * socialNetworks and profileSettings are kept as plain strings; reading any structure inside
	 * them is left to the caller.
	 */
	private String socialNetworks;
	private String primaryEmailAddress;
	private String mobilePhone;
	private String hxmId;
	private String imageURL;
	private String profileSettings;
	private String showMyName;

	public int getId() {
		return this.id;
	}

	public String getUser() {
		return this.user;
	}

	public String getFirstName() {
		return this.firstName;
	}

	public String getLastName() {
		return this.lastName;
	}

	public String getGender() {
		return this.gender;
	}

	public String getDateOfBirth() {
		return this.dateOfBirth;
	}

	public float getHeight() {
		return this.height;
	}

	public String getSocialNetworks() {
		return this.socialNetworks;
	}

	public String getPrimaryEmailAddress() {
		return this.primaryEmailAddress;
	}

	public String getMobilePhone() {
		return this.mobilePhone;
	}

	public String getHxmId() {
		return this.hxmId;
	}

	public String getImageURL() {
		return this.imageURL;
	}

	public String getProfileSettings() {
		return this.profileSettings;
	}

	public String getShowMyName() {
		return this.showMyName;
	}
}
