/*
 * Static entry point that checks arguments and forwards each call to the SdkCore singleton:
 * initialisation and its status, login and logout, and access to the chat, group and desk
 * managers. Nothing is cached here, so every getter asks SdkCore again. It also defines the
 * callback interfaces and state enums that the SDK reports through.
 */
package com.yuntongxun.ecsdk;

import android.content.Context;

import com.yuntongxun.ecsdk.core.SdkCore;

/**
 * 该类提供了接口入口，并提供了相关的回调
 */
public class DeviceFacade {

    public static final int SYNC_OFFLINE_MSG_ALL = -1;

    /**
     * Private constructor: the class only holds static methods and cannot be instantiated from
     * outside.
     */
    private DeviceFacade() {

    }

    /**
     * 初始化SDK
     * 
     * @param context
     *            非空
     * @param listener
     *            非空，初始化回调
     */
    public static void initial(Context context , InitListener listener) {
        // Both arguments are checked before SdkCore is touched, so a null fails fast with
        // IllegalArgumentException and no initialisation starts.
        if (context == null)
            throw new IllegalArgumentException("Context cannot be null");
        if (listener == null)
            throw new IllegalArgumentException("Listener cannot be null");
        SdkCore.getInstance().initial(context, listener);
    }

    /**
     * 判断SDK初始化状态
     */
    public static boolean isInitialized() {
        return SdkCore.getInstance().isInitialized();
    }

    /**
     * 取消SDK的初始化
     */
    public static void unInitial() {
        SdkCore.getInstance().unInitial();
    }

    /**
     * 登录IM系统
     * 
     * @param inInitParams
     *            非空，登录参数
     */
    public static void login(ECInitParams inInitParams) {
        // Login parameters are required; a null is rejected here instead of reaching SdkCore.
        if (inInitParams == null)
            throw new IllegalArgumentException("inInitParams cannot be null");
        SdkCore.getInstance().login(inInitParams);
    }

    /**
     * 注销IM账号
     * 
     * @param listener
     *            登出回调
     */
    public static void logout(LogoutListener listener) {
        // Unlike login and initial, the listener is passed straight to SdkCore without a null
        // check.
        SdkCore.getInstance().logout(listener);
    }

    /**
     * 获取IM聊天能力对象
     * 
     * @return IM 聊天能力接口对象
     */
    public static ChatManager getECChatManager() {

        // The manager getters add no state checks of their own, so calling them before initial
        // completes relies entirely on how SdkCore behaves.
        return SdkCore.getInstance().getChatManager();
    }

    /**
     * 获取群组相关操作入口
     * 
     * @return 群组能力接口对象
     */
    public static GroupManager getECGroupManager() {

        return SdkCore.getInstance().getGroupManager();
    }

    /**
     * Desk counterpart of the chat and group getters, likewise forwarded unchanged.
     */
    public static DeskManager getECDeskManager() {

        return SdkCore.getInstance().getDeskManager();
    }

    /**
     * 初始化回调接口
     */
    public interface InitListener {

        /**
         * SDK已经完成初始化
         */
        public void onInitialized();

        /**
         * 出现错误执行该函数
         * @param exception 错误信息
         */
        public void onError(Exception exception);
    }

    /**
     * 登出回调接口
     */
    public interface LogoutListener {
        /**
         * 退出登录回调
         */
        public void onLogout();
    }

    /**
     * IM在线状态属性
     * 
     */
    public enum PresenceState {
        /**
         * 在线
         */
        ONLINE,
        /**
         * 离线
         */
        OFFLINE,
    }

    /**
     * IM连接状态属性
     * 
     */
    public enum ConnectionState {
        /**
         * 连接成功
         */
        CONNECT_SUCCESS,
        /**
         * 正在连接
         */
        CONNECTING,
        /**
         * 连接失败
         */
        CONNECT_FAILED,;
    }

    /**
     * 网络连接状态回调
     */
    public interface ConnectionListener {

        /**
         * 连接成功后回调该方法
         */
        void onConnect();

        /**
         * 网络状态变更回调
         * @param state 网络连接状态
         * @param error 错误信息
         */
		public void onConnectState(ConnectionState state, ECError error);
		
        /**
         * 断开连接后回调该方法
         * @param error 错误信息
         */
		public void onDisconnect(ECError error);
    }

}
