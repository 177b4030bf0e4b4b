/*
 * Declares the customer-service desk interface: starting and finishing a consultation with a desk
 * account, and sending messages to it, each reporting back through its listener.
 */
package com.yuntongxun.ecsdk;

/**
 * Desk sends reuse the chat send listener shape, so progress and completion arrive through
 * onProgress and onSendMessageComplete.
 */
public interface DeskManager {

	/**
	 * 发送文字消息,文件消息到指定的商务代表
	 */
	public void sendtoDeskMessage(ECMessage msg , SendToDeskListener listener);
	

	/**
	 * 开始商务服务
	 * @param deskNO 商务代表帐号
	 */
	public void startConsultation(String deskNO , StartConsultationListener lisenter);
	

	/**
	 * 结束商务服务
	 */
	
	public void finishConsultation(String deskNO , FinishConsultationListener lisenter);
	

	
	/**
	 * 开始服务回调
	 *
	 */
	public interface StartConsultationListener extends Callbacks.BaseListener{
		
		/**
		 * 开始服务回调
		 */
		
		public void onStartConsultation(ECError error , String deskNo);
	}
	/**
	 * 结束服务回调
	 *
	 */
	public interface FinishConsultationListener extends Callbacks.BaseListener{
		
		/**
		 * 结束服务回调
		 */
		
		public void onFinishConsultation(ECError error ,String deskNo);
	}
	
	/**
	 * 操作商务代表结果回调
	 */
	public interface SendToDeskListener extends ChatManager.SendMessageListener{
		
	}
		
	
		
	
}
