/*
 * A Serializable bean for one video entry: its own id, a display title and a separate videoId
 * handed to the player. All three are strings.
 */
package com.jalvolia.kuaijibo.domain;

import java.io.Serializable;

/**
 * One free video of a course list (assets/course_json_dic.json), played by WatchVideoActivity.
 */
public class WatchViedo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String videoId;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getVideoId() {
		return videoId;
	}
	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}
}
