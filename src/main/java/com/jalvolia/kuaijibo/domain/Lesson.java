/*
 * Serializable value object for one scheduled lesson. LessonStore reads these from both the server
 * list and the database and compares them field by field to decide which columns to rewrite.
 */
package com.jalvolia.kuaijibo.domain;

import java.io.Serializable;

public class Lesson  implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * id is a primitive int, so an unset id reads as 0, while lesSection and lesCycle are Integer
	 * and may be null.
	 */
	private int id;
	/**
	 * LessonStore matches this text against today formatted as yyyy-MM-dd, so only dates in that
	 * form are refreshed.
	 */
	private String lesDate;
	/**
	 * LessonStore trims the server copy of this field and the other text fields before comparing,
	 * so they must be set on server lessons dated today.
	 */
	private String lesBeginTime;
	private String lesTitle;
	private String lesContent;
	private String lesVideoId;
	private String lesPptId;
	private String lesTeaId;
	
	
	private String lesOnLiveId;
	
	/**
	 * LessonStore compares this with Integer.equals and writes it back with toString.
	 */
	private Integer lesSection;
	
	private Integer lesCycle;
	
	private String lesEndTime;

	
	public String getLesEndTime() {
		return lesEndTime;
	}
	public void setLesEndTime(String lesEndTime) {
		this.lesEndTime = lesEndTime;
	}
	public Integer getLesCycle() {
		return lesCycle;
	}
	public void setLesCycle(Integer lesCycle) {
		this.lesCycle = lesCycle;
	}
	public String getLesOnLiveId() {
		return lesOnLiveId;
	}
	public void setLesOnLiveId(String lesOnLiveId) {
		this.lesOnLiveId = lesOnLiveId;
	}
	public Integer getLesSection() {
		return lesSection;
	}
	public void setLesSection(Integer lesSection) {
		this.lesSection = lesSection;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getLesDate() {
		return lesDate;
	}
	public void setLesDate(String lesDate) {
		this.lesDate = lesDate;
	}
	public  String getLesBeginTime() {
		return lesBeginTime;
	}
	public void setLesBeginTime(String lesBeginTime) {
		this.lesBeginTime = lesBeginTime;
	}
	public String getLesTitle() {
		return lesTitle;
	}
	public void setLesTitle(String lesTitle) {
		this.lesTitle = lesTitle;
	}
	public String getLesContent() {
		return lesContent;
	}
	public void setLesContent(String lesContent) {
		this.lesContent = lesContent;
	}
	
	public String getLesVideoId() {
		return lesVideoId;
	}
	public void setLesVideoId(String lesVideoId) {
		this.lesVideoId = lesVideoId;
	}
	public String getLesPptId() {
		return lesPptId;
	}
	public void setLesPptId(String lesPptId) {
		this.lesPptId = lesPptId;
	}
	public String getLesTeaId() {
		return lesTeaId;
	}
	public void setLesTeaId(String lesTeaId) {
		this.lesTeaId = lesTeaId;
	}
	
	
	
}
