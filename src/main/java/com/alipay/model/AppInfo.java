/*
 * Holds an app record of two strings, which counts as valid only when both are set and non-blank.
 */
package com.alipay.model;

import com.alipay.collect.util.StringUtil;

public class AppInfo {
	private String pkgName;
	private String pkeyhash;
	/**
	 * Both fields must pass StringUtil.isBlank; either one blank fails the whole record.
	 */
	public boolean validate(){
		return !StringUtil.isBlank(pkgName) && !StringUtil.isBlank(pkeyhash);
	}
	public String getPkgName() {
		return pkgName;
	}
	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}
	public String getPkeyhash() {
		return pkeyhash;
	}
	public void setPkeyhash(String pkeyhash) {
		this.pkeyhash = pkeyhash;
	}
}
