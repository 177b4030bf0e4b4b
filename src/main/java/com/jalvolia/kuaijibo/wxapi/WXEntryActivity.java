/*
 * Reacts to requests WeChat passes through the ShareSDK handler activity: a get request relaunches
 * this app through its own package launch intent, and a show request displays any app-extend
 * payload as a toast.
 */
package com.jalvolia.kuaijibo.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

    // 收到微信请求时，启动本应用
    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(iLaunchMyself);
    }

    // 显示微信传来的扩展信息
    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // Other media types, or a missing message or payload, are silently ignored.
        if (msg != null && msg.mediaObject != null && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject myobj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, myobj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }

}
