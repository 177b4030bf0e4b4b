/*
 * Fetches the app's version-update XML from the server and parses it into UpdateInfo, and passes
 * user save and delete requests on to UserStore.
 */
package com.jalvolia.kuaijibo.update;

import android.content.Context;
import android.util.Xml;

import com.blueware.agent.android.instrumentation.HttpInstrumentation;
import com.jalvolia.kuaijibo.network.ApiUrls;
import com.jalvolia.kuaijibo.ui.zhanghu.update.UpdateInfo;

import com.jalvolia.kuaijibo.prefs.UserStore;
import app.user.UserInfo;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.xmlpull.v1.XmlPullParser;

public class UpdateChecker {
	private Context context;
	
	public UpdateChecker(Context context) {
		this.context = context;
	}
	
	/**
	 * 从服务器读取版本更新信息
	 * @param resId
	 * 			更新信息地址的资源ID
	 * */
	public UpdateInfo getUpdataInfo(int resId) throws Exception { 
        // The resource string is resolved against ApiUrls.SERVER by java.net.URL rules: a path
        // starting with / replaces the server's path, a relative one replaces its last segment.
        String path = context.getResources().getString(resId); 
        URL url = new URL(new URL(ApiUrls.SERVER), path); 
        URLConnection conn = url.openConnection(); 
        HttpURLConnection urlConn = (HttpURLConnection)HttpInstrumentation.openConnection(conn);;  
        // Connecting gives up after 2000 ms; getInputStream sends the GET, and any failure there
        // reaches the caller as an exception.
        urlConn.setConnectTimeout(2000); 
        urlConn.setRequestMethod("GET"); 
        InputStream is = urlConn.getInputStream();
        try {
            return getUpdataInfo(is);
        } finally {
            is.close();
            urlConn.disconnect();
        }
    }
    
	/**
	 * 解析版本更新XML
	 */
    public UpdateInfo getUpdataInfo(InputStream is) throws Exception{  
    	XmlPullParser parser = Xml.newPullParser(); 
    	UpdateInfo info=new UpdateInfo();
        parser.setInput(is, "utf-8"); 
        int type = parser.getEventType(); 
        // Walks every parse event; only start tags named version, description or apkurl are read,
        // each through nextText, so a tag that appears twice keeps its last value and a missing
        // tag leaves its field unset.
        while(type != XmlPullParser.END_DOCUMENT ){ 
            switch (type) { 
            case XmlPullParser.START_TAG: 
                if("version".equals(parser.getName())){ 
                    info.setVersion(parser.nextText()); 
                }else if ("description".equals(parser.getName())){ 
                    info.setDescription(parser.nextText()); 
                }else if("apkurl".equals(parser.getName())){ 
                    info.setApkurl(parser.nextText()); 
                } 
                break; 
            } 
            type = parser.next(); 
        } 
        return info; 
    } 
	
	public void delectUserInfo() {
		UserStore.deleteUser(context);		
	}
	
	public void insertUser(UserInfo userInfo) {
		UserStore.insertUser(context, userInfo);
	}
}
