package com.jalvolia.kuaijibo.share;

import android.content.Context;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * Shares the content given to initShareParams to a platform through ShareSDK's OnekeyShare: 3 is
 * WeChat, 4 is QQ. The outcome goes to the PlatformActionListener.
 */
public class SharePopup {
	private final Context context;
	private PlatformActionListener platformActionListener;
	private ShareContent shareContent;

	public SharePopup(Context context) {
		this.context = context;
	}

	public void setPlatformActionListener(PlatformActionListener platformActionListener) {
		this.platformActionListener = platformActionListener;
	}

	public void initShareParams(ShareContent shareContent) {
		this.shareContent = shareContent;
	}

	/**
	 * initShareParams must be called first; otherwise shareContent is null and this throws
	 * NullPointerException.
	 */
	public void share(int platform, String imagePath) {
		OnekeyShare oks = new OnekeyShare();
		oks.setText(shareContent.text);
		oks.setImagePath(imagePath);
		// Every platform number other than 3 goes to QQ.
		oks.setPlatform(platform == 3 ? "Wechat" : "QQ");
		// Silent sharing sends straight to the platform, without the edit page.
		oks.setSilent(true);
		oks.setCallback(platformActionListener);
		oks.show(context);
	}
}
