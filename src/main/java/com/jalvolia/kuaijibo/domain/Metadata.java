/*
 * A Serializable bean for an order's details: delivery address and contact, booking and delivery
 * times, course and teacher ids, a description and an invoice type. AccountApi.metaData writes it
 * as JSON under its own literal keys, so renaming a field here does not change what the server
 * receives.
 */
package com.jalvolia.kuaijibo.domain;

import java.io.Serializable;

/**
 * The delivery, lesson and invoice details of an order, sent as the order's metaData JSON.
 */
public class Metadata implements Serializable {

	private static final long serialVersionUID = 1L;

	private String address;
	private String addressName;
	private String addressPhone;
	private String bookTime;
	/**
	 * courseId and teacherId are Integer, so an unset id stays null. JSONObject.put with a null
	 * value removes the key, so a null id is simply missing from the metaData JSON.
	 */
	private Integer courseId;
	private String deliveryTime;
	private String description;
	/**
	 * The JSON key written for this field has the same spelling, "invoceTpye".
	 */
	private String invoceTpye;
	private Integer teacherId;

	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getAddressName() {
		return addressName;
	}
	public void setAddressName(String addressName) {
		this.addressName = addressName;
	}
	public String getAddressPhone() {
		return addressPhone;
	}
	public void setAddressPhone(String addressPhone) {
		this.addressPhone = addressPhone;
	}
	public String getBookTime() {
		return bookTime;
	}
	public void setBookTime(String bookTime) {
		this.bookTime = bookTime;
	}
	public Integer getCourseId() {
		return courseId;
	}
	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}
	public String getDeliveryTime() {
		return deliveryTime;
	}
	public void setDeliveryTime(String deliveryTime) {
		this.deliveryTime = deliveryTime;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getInvoceTpye() {
		return invoceTpye;
	}
	public void setInvoceTpye(String invoceTpye) {
		this.invoceTpye = invoceTpye;
	}
	public Integer getTeacherId() {
		return teacherId;
	}
	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}
}
