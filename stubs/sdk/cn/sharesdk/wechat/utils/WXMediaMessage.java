// Stand-in for ShareSDK's WeChat media message: what WeChat hands to the app's entry activity.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    public Object mediaObject;
}
