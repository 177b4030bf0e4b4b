/*
 * Groups one upload: a tid list plus lists of location and app records.
 */
package com.alipay.model;

import java.util.ArrayList;
import java.util.List;

public class UploadData {
	private List<String> tid;
	/**
	 * Both lists start empty, so callers can add to them through the getters; tid stays null until
	 * it is set.
	 */
	private List<LocateInfo> locates = new ArrayList();
	private List<AppInfo> appinfos = new ArrayList();
	
	public List<String> getTid() {
		return tid;
	}
	public void setTid(List<String> tid) {
		this.tid = tid;
	}
	public List<LocateInfo> getLocates() {
		return locates;
	}
	public void setLocates(List<LocateInfo> locates) {
		this.locates = locates;
	}
	public List<AppInfo> getAppinfos() {
		return appinfos;
	}
	public void setAppinfos(List<AppInfo> appinfos) {
		this.appinfos = appinfos;
	}
	
}
