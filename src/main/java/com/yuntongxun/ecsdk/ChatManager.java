package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.exception.RecordingException;

/**
 * 该类提供了聊天相关的接口
 */
public interface ChatManager {

	/**
	 * Shared base for send and download listeners, so one progress handler can serve both; total
	 * and progress come from the same transfer of the message mid.
	 */
	public interface ProgressListener {
		/**
		 * 发送或者接收附件进度回调
		 * @param mid 消息id
		 * @param total 总大小
		 * @param progress 进度
		 */
		void onProgress(String mid, int total, int progress);
	}
	
	/**
	 * 文件发送进度类
	 * 文件发送结果回调
	 *
	 */
	public interface SendMessageListener extends ProgressListener ,Callbacks.BaseListener {
		/**
		 * 发送指定消息结果回调
		 * @param error 错误码模型
		 * @param msg 发送消息
		 */
		public void onSendMessageComplete(ECError error ,ECMessage msg);
	}
	
	/**
	 * 下载文件进度类
	 * 下载附件回调
	 *
	 */
	public interface DownloadListener extends ProgressListener,Callbacks.BaseListener {
		/**
		 * @param error 错误码模型
		 * @param msg 下载附件的消息
		 */
		public void onDownloadMessageComplete(ECError error ,ECMessage msg);
	}
	
	/**
	 * 获取自己名片信息回调
	 *
	 */

	public interface PersonInfoListener{
		/**
		 * @param error 错误码模型
		 * @param personInfo 个人名片信息模型，具体见{@link com.yuntongxun.ecsdk.PersonInfo}
		 */
		public void onGetPersonInfoComplete(ECError error,PersonInfo personInfo);
	}
	
	/**
	 * 用户名片修改回调
	 */

	public interface SetPersonInfoListener{
		/**
		 * @param error 错误码模型
		 * @param code 错误码
		 */
		public void onSetPersonInfoComplete(ECError error, int code);
	}
	
	/**
	 * 多媒体消息发送方法
	 * @param msg 需要发送的消息
	 * @param listener 文件发送结果回调
	 */
	public String sendMessage(ECMessage msg ,SendMessageListener listener);
	
	/**
	 * 下载附件
	 * @param msg 下载附件的消息
	 * @param listener 下载过程进度
	 */
	public void downloadMediaMessage(ECMessage msg , DownloadListener listener);
	
	/**
	 * 下载缩略图
	 * @param msg 下载缩略图的消息
	 * @param listener 下载过程进度
	 */
	public void downloadThumbnailMessage(ECMessage msg , DownloadListener listener);
	
	/**
	 *  获取用户名片信息
	 * @param listener 获取自己名片信息回调
	 */
	public void getPersonInfo(PersonInfoListener listener); 
	
	/**
	 * 设置用户名片的信息
	 * @param nickname 修改后的名片昵称
	 * @param sex 修改后的名片性别
	 * @param birth 修改后的名片生日信息
	 * @param listener 返回处理结果
	 */
	public void setPersonInfo(String nickname, int sex, String birth, SetPersonInfoListener listener);
	
	
	
	/**
	 * 语音录制时，回调录制振幅,录制超时回调
	 *
	 */
	public interface VoiceRecordListener extends Callbacks.BaseListener{
		/**
		 * @param amplitude 录制振幅
		 */
		public void onRecordingAmplitude(double amplitude);
		/**
		 * @param timin 录制时间
		 * 录制超时回调
		 */
		public void onRecordingTimeOut(long timin);
	}
	
	/**
	 * Unlike the other listeners here, this one does not extend Callbacks.BaseListener and carries
	 * no error or result; it only signals that recording stopped.
	 */
	public static interface RecordingCompleteListener{
		void onRecordingComplete();
	}
	
	/**
	 * 开始语音录制
	 * @param msg  需要发送的语音消息
	 * @param listener 文件录制过程回调
	 */
	public void startVoiceRecording(ECMessage msg,VoiceRecordListener listener) throws RecordingException;

	/**
	 * 语音录制结束
	 * @param listener 录制结束后执行回调
	 */
	public void stopVoiceRecording(RecordingCompleteListener listener);
	
	/**
	 * 停止语音播放
	 */
	public void stopPlayVoiceMessage();

	
}
