/*
 * Base for loaders that read whole files from the static data root. urlConnection prefixes a
 * relative path with FVT_ROOL, reads the response body into memory byte by byte, and returns it as
 * a string, or null on any exception. checkNetworkState reports whether the active network is
 * available.
 */
package com.jalvolia.kuaijibo.network;

import android.annotation.SuppressLint;
import android.net.ConnectivityManager;

import com.blueware.agent.android.instrumentation.HttpInstrumentation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@SuppressLint("UseValueOf")
public class HttpDownloader {

	public final static String FVT_ROOL = ApiUrls.SERVER + "/KuaijiboData/KuaijiboDataTemp/KuaijiboData/";
	public final static String APP_UPDATA_FVT_ROOL = ApiUrls.SERVER + "/KuaijiboData/app_update.xml";
	public boolean checkNetworkState(ConnectivityManager cm) {
		boolean flag = false;
		// 如果仅仅是用来判断网络连接
		if (cm.getActiveNetworkInfo() != null) {
			flag = cm.getActiveNetworkInfo().isAvailable();
		}
		return flag;
	}

	public String urlConnection(String urlString) {
		int BUFFER_SIZE = 1024 * 100;
		String result = null;
		try {
			// The argument is relative; for example, jingxuan/tuijian/tuijian.json is appended to
			// FVT_ROOL.
			URL url = new URL(FVT_ROOL + urlString);
             
			HttpURLConnection con = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
			// Only the connect timeout is set; reads use the connection's default timeout.
			con.setConnectTimeout(20000);
			InputStream is = con.getInputStream();
			int read = 0;
			int count = 0;
			ByteArrayOutputStream buffer = new ByteArrayOutputStream(BUFFER_SIZE);
			while ((read = is.read()) != -1) {
				buffer.write(new Integer(read).byteValue());
				count++;
			}
			is.close();
			// count equals the number of bytes written, so the whole buffer is decoded with the
			// platform default charset.
			result = new String(buffer.toByteArray(), 0, count);

		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
}
