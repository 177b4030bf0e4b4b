/*
 * Serializable value object for a professional entry, holding header, content and body images, a
 * body title and description, a number, and teacher ids. It has only getters and setters.
 */
package com.jalvolia.kuaijibo.domain;

import java.io.Serializable;

public class Professional implements Serializable{

	private static final long serialVersionUID = 1L;
	private Integer id;
	private String headName;
	private String headIM;
	private String contentIM;
	private String bodyIM;
	private String bodyTitle;
	private String bodyDesc;
	
	/**
	 * proNumber is an Integer, so it may be null when unset.
	 */
	private Integer proNumber;
	
	/**
	 * teachersID is a String here but an Integer in Teacher, so matching the two needs a
	 * conversion.
	 */
	private String   teachersID;
	
	
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getHeadName() {
		return headName;
	}
	public void setHeadName(String headName) {
		this.headName = headName;
	}
	public String getHeadIM() {
		return headIM;
	}
	public void setHeadIM(String headIM) {
		this.headIM = headIM;
	}
	public String getContentIM() {
		return contentIM;
	}
	public void setContentIM(String contentIM) {
		this.contentIM = contentIM;
	}
	public String getBodyIM() {
		return bodyIM;
	}
	public void setBodyIM(String bodyIM) {
		this.bodyIM = bodyIM;
	}
	
	public String getBodyTitle() {
		return bodyTitle;
	}
	public void setBodyTitle(String bodyTitle) {
		this.bodyTitle = bodyTitle;
	}
	public String getBodyDesc() {
		return bodyDesc;
	}
	public void setBodyDesc(String bodyDesc) {
		this.bodyDesc = bodyDesc;
	}
	public String getTeachersID() {
		return teachersID;
	}
	public void setTeachersID(String teachersID) {
		this.teachersID = teachersID;
	}
	public Integer getProNumber() {
		return proNumber;
	}
	public void setProNumber(Integer proNumber) {
		this.proNumber = proNumber;
	}
	
	

	
	
}
