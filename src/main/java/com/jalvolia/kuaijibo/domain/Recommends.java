/*
 * Serializable value object for a recommendation entry, holding header, content and body images
 * and texts and a content period given as begin and end strings. It has only getters and setters.
 */
package com.jalvolia.kuaijibo.domain;

import java.io.Serializable;

public class Recommends implements Serializable{

	

	private static final long serialVersionUID = 1L;
	
	
	private Integer id;

	private String headIM;
	private String headText;
	
	/**
	 * Begin and end times are plain strings; nothing here parses or orders them.
	 */
	private String contentBeginTime;
	private String contentEndTime;
	
	private String contentIM;
	
	private String bodyIM;
	
	private String bodyText;
	
	
	private String bodyContent;
	
	

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getHeadIM() {
		return headIM;
	}

	public void setHeadIM(String headIM) {
		this.headIM = headIM;
	}

	public String getHeadText() {
		return headText;
	}

	public void setHeadText(String headText) {
		this.headText = headText;
	}

	public String getContentBeginTime() {
		return contentBeginTime;
	}

	public void setContentBeginTime(String contentBeginTime) {
		this.contentBeginTime = contentBeginTime;
	}

	public String getContentEndTime() {
		return contentEndTime;
	}

	public void setContentEndTime(String contentEndTime) {
		this.contentEndTime = contentEndTime;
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

	/**
	 * getBodyTitle and setBodyTitle read and write the bodyText field; no accessor carries the
	 * bodyText name.
	 */
	public String getBodyTitle() {
		return bodyText;
	}

	public void setBodyTitle(String bodyText) {
		this.bodyText = bodyText;
	}

	public String getBodyContent() {
		return bodyContent;
	}

	public void setBodyContent(String bodyContent) {
		this.bodyContent = bodyContent;
	}

	
	
}
