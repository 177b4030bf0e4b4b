// Stand-in for ShareSDK's WeChat app-extend payload: the extra info another app passes along.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {

    public String extInfo;
}
