/*
 * Holds one location sample: network strings, a Wi-Fi list, ids and a position kept as strings.
 * The position can be set as raw strings, as degrees, or as integers divided by COORD_SCALE. The
 * numeric setters range-check and round before storing. validate accepts the sample if it has a
 * coordinate pair or a cid/lac pair.
 */
package com.alipay.model;

import com.alipay.collect.util.StringUtil;

import java.math.BigDecimal;
import java.util.List;

public class LocateInfo {
	private String phonetype;
	private String mcc;
	private String mnc;
	private List<WifiInfo> wifi;
	private List<String> tid;
	private String time;
	private String longitude;
	private String latitude;
	private String cid;
	private String lac;
	/**
	 * Divisor for the int setters, so 2592000 / 14400 gives 180.0.
	 */
	private final int COORD_SCALE = 14400;
	private final double MAX_LONGITUDE = 180.0;
	private final double MIN_LONGITUDE = -180.0;
	private final double MAX_LATITUDE = 90.0;
	private final double MIN_LATITUDE = -90.0;
	
	public List<String> getTid() {
		return tid;
	}
	public void setTid(List<String> tid) {
		this.tid = tid;
	}
	public List<WifiInfo> getWifi() {
		return wifi;
	}
	public void setWifi(List<WifiInfo> wifi) {
		this.wifi = wifi;
	}
	public String getPhonetype() {
		return phonetype;
	}
	public void setPhonetype(String phonetype) {
		this.phonetype = phonetype;
	}
	public String getMcc() {
		return mcc;
	}
	public void setMcc(String mcc) {
		this.mcc = mcc;
	}
	public String getMnc() {
		return mnc;
	}
	public void setMnc(String mnc) {
		this.mnc = mnc;
	}
	
	/**
	 * Valid when latitude and longitude are both non-blank, or when cid and lac are both
	 * non-blank; one field from each pair is not enough.
	 */
	public boolean validate(){
		return (!StringUtil.isBlank(this.latitude) && !StringUtil.isBlank(this.longitude))
				|| (!StringUtil.isBlank(this.cid) && !StringUtil.isBlank(this.lac));
	}
	
	/**
	 * Rounds the exact binary value to 5 places half-up, then converts back through double so
	 * trailing zeros drop: 12.345678 gives "12.34568" and 100.0 gives "100.0".
	 */
	private String formatCoord(double coord){
		BigDecimal decimal = new BigDecimal(coord);
		return String.valueOf(decimal.setScale(5, BigDecimal.ROUND_HALF_UP).doubleValue());
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public void setLongitude(double longitude) {
		// both bounds are exclusive
		if(longitude < MAX_LONGITUDE && longitude > MIN_LONGITUDE){
			this.longitude = this.formatCoord(longitude);
		}
	}
	public void setLongitude(int longitude) {
		// For example, 2592000 becomes 180.0, which the exclusive bound then rejects.
		double dlon = longitude/(double)COORD_SCALE;
		this.setLongitude(dlon);
	}
	public String getLatitude() {
		return latitude;
	}
	
	public void setLatitude(double latitude) {
		// Same exclusive check: 90.0 and -90.0 leave the latitude unchanged.
		if(latitude < MAX_LATITUDE && latitude > MIN_LATITUDE){
			this.latitude = this.formatCoord(latitude);
		}
	}
	
	public void setLatitude(int latitude) {
		double dlat = latitude/(double)COORD_SCALE;
		this.setLatitude(dlat);
	}
	/**
	 * Stores the string as given, with no range test or rounding.
	 */
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getLac() {
		return lac;
	}
	public void setLac(String lac) {
		this.lac = lac;
	}
	
}
