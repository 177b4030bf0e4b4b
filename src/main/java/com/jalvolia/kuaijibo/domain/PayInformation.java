/*
 * Holds one order as strings and boxed numbers. AccountApi.payMoney reads it into a form POST, and
 * takeDateFormServer fills it from the server's order list. The user_order table has a column for
 * each field except metadata and applyType. The details travel in one of two shapes: metadata, an
 * object that payMoney serializes, or stringMetadata, raw JSON text that the order list fills in
 * and payMoney sends only when metadata is null.
 */
package com.jalvolia.kuaijibo.domain;

import java.io.Serializable;

/**
 * An order: what payMoney sends, what the order list returns and what table user_order holds.
 */
public class PayInformation implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * id and productId are Integer, so they can be null. takeDateFormServer sets productId to null
	 * when the server sends JSON null.
	 */
	private Integer id;
	private String createTime;
	/**
	 * Prices are kept as the strings the server sends. Nothing here parses them or calculates with
	 * them.
	 */
	private String payPrice;
	private String updateTime;
	private String machineId;
	private String couponPrice;
	private String couponNumber;
	private Integer productId;
	private String productBody;
	private String statusCode;
	private String productPrice;
	private String productDescription;
	private String userId;
	private String orderNumber;
	private String userMobile;
	private String appCode;
	private String clientIp;
	private String projectName;
	private String productName;
	private String channel;
	/**
	 * Raw JSON text of the details, taken from the server's "metaData" key. payMoney sends it only
	 * when metadata is null.
	 */
	private String stringMetadata;
	/**
	 * Takes priority over stringMetadata in payMoney. Orders read from the server leave it null,
	 * because the list is never parsed into a Metadata object.
	 */
	private Metadata metadata;
	private String applyType;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getPayPrice() {
		return payPrice;
	}
	public void setPayPrice(String payPrice) {
		this.payPrice = payPrice;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public String getMachineId() {
		return machineId;
	}
	public void setMachineId(String machineId) {
		this.machineId = machineId;
	}
	public String getCouponPrice() {
		return couponPrice;
	}
	public void setCouponPrice(String couponPrice) {
		this.couponPrice = couponPrice;
	}
	public String getCouponNumber() {
		return couponNumber;
	}
	public void setCouponNumber(String couponNumber) {
		this.couponNumber = couponNumber;
	}
	public Integer getProductId() {
		return productId;
	}
	public void setProductId(Integer productId) {
		this.productId = productId;
	}
	public String getProductBody() {
		return productBody;
	}
	public void setProductBody(String productBody) {
		this.productBody = productBody;
	}
	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public String getProductPrice() {
		return productPrice;
	}
	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}
	public String getProductDescription() {
		return productDescription;
	}
	public void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getOrderNumber() {
		return orderNumber;
	}
	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}
	public String getUserMobile() {
		return userMobile;
	}
	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}
	public String getAppCode() {
		return appCode;
	}
	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}
	public String getClientIp() {
		return clientIp;
	}
	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public String getStringMetadata() {
		return stringMetadata;
	}
	public void setStringMetadata(String stringMetadata) {
		this.stringMetadata = stringMetadata;
	}
	public Metadata getMetadata() {
		return metadata;
	}
	public void setMetadata(Metadata metadata) {
		this.metadata = metadata;
	}
	public void setApplyType(String applyType) {
		this.applyType = applyType;
	}
	/**
	 * The order's description is the product description (column ord_product_description).
	 */
	public void setDescription(String description) {
		// takeDateFormServer stores the server's "description" key through this setter. payMoney
		// sends getProductDescription back under "description". Both names therefore refer to the
		// one productDescription field.
		this.productDescription = description;
	}
}
