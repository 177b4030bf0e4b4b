/*
 * Serializable value object for a teacher profile. LessonStore.getTeacherName returns it from
 * TeacherDao.getTeacherByID. It has only getters and setters.
 */
package com.jalvolia.kuaijibo.domain;

import java.io.Serializable;

public class Teacher  implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * id is an Integer and may be null; TeacherDao looks a teacher up by an Integer id.
	 */
	private Integer id;
	private String teaName;
	private String teaIM;
	private String teaveodioURL;
	private String teaDesc;
	/**
	 * teachersID is an Integer here while Professional keeps teachersID as a String.
	 */
	private Integer teachersID;
	
	/**
	 * lesCycle is a String here, unlike the Integer cycle in Lesson.
	 */
	private String lesCycle;
	
	
	private String teaContent;
	
	private String mainContent;
	
	/**
	 * updateDate is plain text; nothing here parses it.
	 */
	private String updateDate;

	
	
	
	
	
	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getMainContent() {
		return mainContent;
	}

	public void setMainContent(String mainContent) {
		this.mainContent = mainContent;
	}

	public String getTeaContent() {
		return teaContent;
	}

	public void setTeaContent(String teaContent) {
		this.teaContent = teaContent;
	}

	public String getLesCycle() {
		return lesCycle;
	}

	public void setLesCycle(String lesCycle) {
		this.lesCycle = lesCycle;
	}

	public Integer getId() {
		return id;
	}
	
	public void setId(Integer id) {
		this.id = id;
	}
	
	public String getTeaName() {
		return teaName;
	}
	public void setTeaName(String teaName) {
		this.teaName = teaName;
	}
	public String getTeaIM() {
		return teaIM;
	}
	public void setTeaIM(String teaIM) {
		this.teaIM = teaIM;
	}
	public String getTeaveodioURL() {
		return teaveodioURL;
	}
	public void setTeaveodioURL(String teaveodioURL) {
		this.teaveodioURL = teaveodioURL;
	}
	public String getTeaDesc() {
		return teaDesc;
	}
	public void setTeaDesc(String teaDesc) {
		this.teaDesc = teaDesc;
	}

	public Integer getTeachersID() {
		return teachersID;
	}

	public void setTeachersID(Integer teachersID) {
		this.teachersID = teachersID;
	}
	
	
}
