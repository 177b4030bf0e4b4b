/*
 * A serializable holder for one user's record: numeric ids, alias, phone number, password, teacher
 * and group ids, lesson id and section, and a certificate string. Each field has a plain getter
 * and setter with no checks or defaults. Because the numbers are boxed Integer and the rest are
 * String, any field that was never set reads back as null, not 0 or empty.
 */
package com.jalvolia.kuaijibo.domain;

import java.io.Serializable;

public class User implements Serializable{
	/**
	 * Fixed version id: Java serialization compares it when reading an object back, so changing it
	 * makes previously serialized User instances fail to load.
	 */
	private static final long serialVersionUID = 1L;
	private Integer userID;
	private String userUID;
	private String userAlias;
	private String PhoneNumber;
	private String PassWord;
	private Integer teacherID;
	private Integer groupID;
	private String lesID;
	private String lesSection;
	private String certificate;
	public String getUserUID() {
		return userUID;
	}
	public void setUserUID(String userUID) {
		this.userUID = userUID;
	}
	public String getUserAlias() {
		return userAlias;
	}
	public void setUserAlias(String userAlias) {
		this.userAlias = userAlias;
	}
	public Integer getUserID() {
		return userID;
	}
	public void setUserID(Integer userID) {
		this.userID = userID;
	}
	public String getPhoneNumber() {
		return PhoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		// The parameter differs from the field only in letter case, so the assignment works
		// without a this prefix.
		PhoneNumber = phoneNumber;
	}
	public String getPassWord() {
		return PassWord;
	}
	public void setPassWord(String passWord) {
		PassWord = passWord;
	}
	public Integer getTeacherID() {
		return teacherID;
	}
	public void setTeacherID(Integer teacherID) {
		this.teacherID = teacherID;
	}
	public Integer getGroupID() {
		return groupID;
	}
	public void setGroupID(Integer groupID) {
		this.groupID = groupID;
	}
	public String getLesID() {
		return lesID;
	}
	public void setLesID(String lesID) {
		this.lesID = lesID;
	}
	public String getLesSection() {
		return lesSection;
	}
	public void setLesSection(String lesSection) {
		this.lesSection = lesSection;
	}
	public String getCertificate() {
		return certificate;
	}
	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}
}
