package com.jalvolia.kuaijibo.domain;

/**
 * One banner image: the ad set it belongs to (adsID) and its type (3 for the shop banner).
 */
public class Ad {

	private int id;
	private String imageFileName;
	private String imageURL;
	/**
	 * adsID and ad_type are boxed, so a missing value can stay null where id would read 0.
	 */
	private Integer adsID;
	private Integer ad_type;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getImageFileName() {
		return imageFileName;
	}
	public void setImageFileName(String imageFileName) {
		this.imageFileName = imageFileName;
	}
	public String getImageURL() {
		return imageURL;
	}
	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}
	public Integer getAdsID() {
		return adsID;
	}
	public void setAdsID(Integer adsID) {
		this.adsID = adsID;
	}
	public Integer getAd_type() {
		return ad_type;
	}
	public void setAd_type(Integer ad_type) {
		this.ad_type = ad_type;
	}
}
