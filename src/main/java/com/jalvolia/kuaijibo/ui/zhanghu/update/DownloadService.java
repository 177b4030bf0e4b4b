/*
 * Runs the app update download when the service is started. A background thread reads the update
 * info from the address in R.string.updataurl, copies the apk at its apkurl into the app's
 * external files folder, clears the MyApp download flag and stops this start. Binding only hands
 * back an empty binder.
 */
package com.jalvolia.kuaijibo.ui.zhanghu.update;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.update.UpdateChecker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the new version named by the update XML's apkurl into the app's folder.
 */
public class DownloadService extends Service {

	public class DownloadBinder extends Binder {
	}

	private final DownloadBinder binder = new DownloadBinder();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		// The network and file work runs off the main thread. stopSelf(startId) stops the service
		// only if no later start has arrived.
		new Thread() {
			@Override
			public void run() {
				download();
				stopSelf(startId);
			}
		}.start();
		// START_NOT_STICKY: if the process is killed, the download is not started again.
		return START_NOT_STICKY;
	}

	void download() {
		try {
			UpdateInfo info = new UpdateChecker(this).getUpdataInfo(R.string.updataurl);
			URL url = new URL(info.getApkurl());
			// The file name is the last segment of the URL path; for example, .../app/new.apk is
			// saved as new.apk.
			File apk = new File(getExternalFilesDir(null), new File(url.getPath()).getName());
			InputStream in = url.openStream();
			OutputStream out = new FileOutputStream(apk);
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			// Any failure is only printed, from reading the info to writing the file, and the flag
			// below is cleared on either path.
			e.printStackTrace();
		}
		((MyApp) getApplication()).setDownload(false);
	}
}
