package com.jalvolia.kuaijibo.ui.zhanghu.update;

import android.app.Application;

/**
 * The application; DownloadClickListener marks that an update download has started.
 */
public class MyApp extends Application {

	/**
	 * True while an update download runs. DownloadService sets it back to false when it ends.
	 */
	private boolean download;

	public void setDownload(boolean download) {
		this.download = download;
	}
}
