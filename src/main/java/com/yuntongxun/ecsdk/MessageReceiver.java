/*
 * Callback contract the SDK uses to push data to the app: single incoming messages, group notices,
 * version and upgrade notices, and offline-message pulls reported as a count, message batches and
 * a completion notice.
 */
package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

import java.util.List;

/**
 * 这个接口是处理获取推送消息接口
 */
public interface MessageReceiver {
    
    /**
     * 获取后台同步结束通知
     */
    int onGetOfflineMessage();
    
    /**
     * 后台同步个人的版本号
     */
    void onServicePersonVersion(int version);
    
    /**
     * 后台同步APP进行升级通知
     */
    void onSoftVersion(String version, int interval);
    
    /**
     * 获取推送的IM信息
     */
    void OnReceivedMessage(ECMessage offlineMessage);
    
    
    /**
     * 获取群组消息通知，包含创建群，删除群，加入群，退群等通知
     * @param groupNotice
     */
    void OnReceiveGroupNoticeMessage(ECGroupNoticeMessage groupNotice);

    /**
     * 拉取离线消息条数通知
     * 
     * @param count
     */
    public void onOfflineMessageCount(int count);

    /**
     * 拉取多条离线消息回调
     * 
     * @param ecMessages
     */
    public void onReceiveOfflineMessage(List<ECMessage> ecMessages);

    /**
     * 拉取离线消息完成通知
     */
    public void onReceiveOfflineMessageCompletion();

	/**
	 * Messages from a customer-service desk arrive here, separately from OnReceivedMessage.
	 */
	public void onReceiveDeskMessage(ECMessage msg);
	
}
