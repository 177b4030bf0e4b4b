package com.jalvolia.kuaijibo.share;

/**
 * What a share carries: its text, title, link and image.
 */
public class ShareContent {
	/**
	 * Package-private so that SharePopup can read the fields directly.
	 */
	String text;
	String title;
	String url;
	String imageUrl;

	public void setText(String text) {
		this.text = text;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
