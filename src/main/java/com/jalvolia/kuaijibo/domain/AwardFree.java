/*
 * A Serializable bean for one lottery winner: user id, prize type, phone number, creation time and
 * nickname.
 */
package com.jalvolia.kuaijibo.domain;

import java.io.Serializable;

/**
 * One lottery winner, shown in the winners list of SweepstakesActivity.
 */
public class AwardFree implements Serializable {

	/**
	 * A fixed serialVersionUID keeps already serialized objects readable after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 1L;

	private String userId;
	private int awardType;
	private String phoneNumber;
	private String creatTime;
	private String nickName;

	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setAwardType(int awardType) {
		this.awardType = awardType;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public String getCreatTime() {
		return creatTime;
	}
	public void setCreatTime(String creatTime) {
		this.creatTime = creatTime;
	}
	public String getNickName() {
		return nickName;
	}
}
