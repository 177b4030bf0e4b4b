package com.yuntongxun.ecsdk;

/**
 * 后台消息通知配置类
 */
public class NotifyConfig {


    /** 是否开启 */
    public boolean enable;
    /** 是否新消息来临震动 */
    public boolean mNewMsgShake;
    /** 是否新消息来临响铃 */
    public boolean mNewMsgSound;
    /** 通知提示点击后跳转的actvity，意图action */
    public String mAction;
    /** 后台接收服务类 */
    public java.lang.Class<?> clazz;

}
