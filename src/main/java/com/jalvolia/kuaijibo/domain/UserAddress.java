/*
 * A Serializable bean for one saved address: owner id, name, phone, post code and street. equals
 * and hashCode look only at id. Two objects with different text but the same id are equal, and
 * every address not yet given an id shares the default 0.
 */
package com.jalvolia.kuaijibo.domain;

import java.io.Serializable;

/**
 * A delivery address of the signed-in user (table useraddress).
 */
public class UserAddress implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String userId;
	private String name;
	private String phoneNumber;
	private String postCode;
	private String localstreet;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public String getPostCode() {
		return postCode;
	}
	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}
	public String getLocalstreet() {
		return localstreet;
	}
	public void setLocalstreet(String localstreet) {
		this.localstreet = localstreet;
	}
	/** The same stored address (the same id), as the address list finds its selection again. */
	@Override
	public boolean equals(Object o) {
		// Because the check uses instanceof, a subclass instance with the same id also counts as
		// equal. A null argument gives false.
		return o instanceof UserAddress && ((UserAddress) o).id == id;
	}
	@Override
	public int hashCode() {
		// Returning the id keeps hashCode consistent with equals, since equal objects always share
		// it.
		return id;
	}
}
