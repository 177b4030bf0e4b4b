/*
 * Serializable value object for a course offered for sale, covering its name, price, images,
 * description texts, teacher and live ids, and an update stamp. Every method is a plain getter or
 * setter with no checks or conversions.
 */
package com.jalvolia.kuaijibo.domain;

import java.io.Serializable;

public class Product implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Integer id;

	private String name;
	/**
	 * Price and discount are kept as text, so any arithmetic needs parsing by the caller.
	 */
	private String price;
	private String im;
	/**
	 * The accessor names keep this casing, as getuLesSection and getuLesID.
	 */
	private Integer uLesSection;
	private Integer uLesID;
	private String descIm;           //课程介绍图片链接
	private String desc;             //课程介绍	
	/**
	 * Reached through getLessonDateId and setLessonDateId, not through names derived from the
	 * field.
	 */
	private String lesson_date_id;           //直播id
  
	private String updateData;       //该课程最后更新时间
	
	
	
	
	
	
	


	private String url;

	
	private Integer teacherId;
	
	

	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public Integer getuLesID() {
		return uLesID;
	}

	public void setuLesID(Integer uLesID) {
		this.uLesID = uLesID;
	}

	public Integer getuLesSection() {
		return uLesSection;
	}

	public void setuLesSection(Integer uLesSection) {
		this.uLesSection = uLesSection;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getIm() {
		return im;
	}

	public void setIm(String im) {
		this.im = im;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}


	
	/**
	 * Fields are declared in several places between the methods, not only at the top, so check the
	 * whole class before adding one.
	 */
	private String discount;
	
	

	
	
	
	




	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}
	
	
	
	public String getDescIm() {
		return descIm;
	}

	public void setDescIm(String descIm) {
		this.descIm = descIm;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	
	private String descTextIm;          // 详细介绍的图片
	
	
	public String getDescTextIm() {
		return descTextIm;
	}

	public void setDescTextIm(String descTextIm) {
		this.descTextIm = descTextIm;
	}
	private String detail;
	
	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}


  

   /**
    * Reached through getLiveAdvantage and setLiveAdvantage.
    */
   private String live_advantage;
   
  
   

	
	public String getLiveAdvantage() {
		return live_advantage;
	}

	public void setLiveAdvantage(String live_advantage) {
		this.live_advantage = live_advantage;
	}
	


	/**
	 * @return the lesson_date_id
	 */
	public String getLessonDateId() {
		return lesson_date_id;
	}

	/**
	 * @param lesson_date_id the lesson_date_id to set
	 */
	public void setLessonDateId(String lesson_date_id) {
		this.lesson_date_id = lesson_date_id;
	}

	public String getUpdateData() {
		return updateData;
	}

	public void setUpdateData(String updateData) {
		this.updateData = updateData;
	}



	
	
	


	
}
