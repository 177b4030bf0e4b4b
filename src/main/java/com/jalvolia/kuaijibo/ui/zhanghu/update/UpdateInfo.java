/*
 * A plain holder for the server's update XML: version, description and apk address.
 * DownloadService reads apkurl to find the file it fetches.
 */
package com.jalvolia.kuaijibo.ui.zhanghu.update;

/**
 * The server's update XML: version, description and the apk's address.
 */
public class UpdateInfo {

	private String version;
	private String description;
	private String apkurl;

	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getApkurl() {
		return apkurl;
	}
	public void setApkurl(String apkurl) {
		this.apkurl = apkurl;
	}
}
