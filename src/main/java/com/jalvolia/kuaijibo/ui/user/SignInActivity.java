/*
 * Runs the sign-in screen and also serves as the ShareSDK listener and message callback. onCreate
 * starts ShareSDK, sets the layout and reads the "nick" extra. It then calls findViewById before
 * initListeners, because the listeners are attached to fields that findViewById assigns. Clicks on
 * the sign-in button, the clear views and the links go to one SignInClickListener, and one
 * SignInTextWatcher observes both text fields. Platform callbacks become numbered messages that
 * handleMessage turns into toasts, and SignMobileLogin sends a phone login with SignInLogCallback.
 */
package com.jalvolia.kuaijibo.ui.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.stat.StatService;
import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.network.AccountApi;
import com.jalvolia.kuaijibo.ui.BaseActivity;
import app.net.NoNetworkException;

import java.util.HashMap;

public class SignInActivity extends BaseActivity implements Handler.Callback, PlatformActionListener {
    EditText mobileNumEdit;
    EditText passwordEdit;
    String mobileNum;
    private String nick;
    LinearLayout passwordDeleteLayout;
    LinearLayout accountDeleteLayout;
    boolean phoneValid = false;
    /**
     * Static, so it holds the button of the most recently created sign-in screen and can be
     * reached without a reference to the activity.
     */
    public static Button btn;
    private RelativeLayout relativeLayout;
    View.OnClickListener clickListener = new SignInClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareSDK.initSDK(this);

        setContentView(R.layout.activity_sign_in);
        // getStringExtra returns null when the intent has no "nick" entry.
        nick = getIntent().getStringExtra("nick");
        findViewById();
        initBugly();
        initListeners();

    }

    /**
     * Returns the wrong-number message only for a non-empty entry that differs from the prompt
     * text; "" or the prompt itself gives the prompt back.
     */
    final String mobileNumHint(String mobileNum){
        String inputPrompt = getResources().getString(R.string.user_sign_on_input_mobile_num_string);
        String wrongNumberMessage = getResources().getString(R.string.user_sign_on_alter_wrong_mobile_num_message);
        if((!mobileNum.equals(inputPrompt)) && (mobileNum != null)  && (!mobileNum.equals("")) && (!(mobileNum.length() == 0)))
            return wrongNumberMessage;
        else
            return inputPrompt;
    }

    public void initBugly(){
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this.getApplicationContext());
        strategy.setAppChannel("百里奚");
        strategy.setAppVersion("1.2.1");
        strategy.setAppReportDelay(10000);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
        // Scene tag 3133 marks crash reports from this screen.
        CrashReport.setUserSceneTag(SignInActivity.this, 3133);
    }

    @Override
    protected void onDestroy() {
        // Balances initSDK in onCreate, and runs before the superclass teardown.
        ShareSDK.stopSDK(this);
        super.onDestroy();
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Action 8 queues code 5 and then code 2, so the completion toast is followed by the
        // logining toast with the platform name.
        if(action == 8) {
            UIHandler.sendEmptyMessage(5, this);
            sendLoginMessage(platform.getName(),platform.getDb().getUserId(), res);
        }
        // The result map and user details are printed, and logged under tag "dd", for every
        // action.
        System.out.println(res);
        System.out.println("------User Name ---------" + platform.getDb().getUserName());
        System.out.println("------User ID ---------" + platform.getDb().getUserId());
        Log.d("dd","------User Name ---------" + platform.getDb().getUserName());
        Log.d("dd","------User ID ---------" + platform.getDb().getUserId());
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // This message has no object, so case 4 in handleMessage ignores it; the throwable sent
        // below is what produces a toast.
        if(action == 8) {
            UIHandler.sendEmptyMessage(4, this);
        }
        t.printStackTrace();
        Message msg = new Message();
        msg.what = 4;
        msg.obj = t;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if(action == 8) {
            UIHandler.sendEmptyMessage(3, this);
        }
    }

    /** 登录成功后的操作<br>
     * 此处是使用Handler提示正在登录
     */
    private void sendLoginMessage(String plat,String userID, HashMap<String, Object> res) {
        // Only plat is passed on, as msg.obj, to fill the logining string.
        Message msgLogin = new Message();
        msgLogin.what = 2;
        msgLogin.obj = plat;
        UIHandler.sendMessage(msgLogin, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.what) {
            case 1: {
                Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT).show();
            }
            break;
            case 2: { // 正在登录
                Toast.makeText(this, getString(R.string.logining, msg.obj), Toast.LENGTH_SHORT).show();
            }
            break;
            case 3: { // 取消授权
                Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
            }
            break;
            case 4: { // 授权失败
                if(msg.obj != null){
                    // Any throwable whose simple class name is not one of these three gets the
                    // generic auth_error toast.
                    String str = msg.obj.getClass().getSimpleName();
                    if("WechatClientNotExistException".equals(str) || "WechatTimelineNotSupportedException".equals(str)
                            || "WechatFavoriteNotSupportedException".equals(str)){
                        Toast.makeText(this, "请检查您的网络或者查看是否安装了微信客户端", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT).show();
                    }
                }
            }
            break;
            case 5: { // 授权完成
                Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT).show();
            }
            break;

        }
        // Returning false lets the Handler still run its own handleMessage.
        return false;
    }

    @Override
    protected void findViewById() {
        mobileNumEdit = (EditText)findViewById(R.id.et_sign_in_mobile_num_text);
        passwordEdit = (EditText)findViewById(R.id.et_sign_in_pass_word);
        btn = (Button)findViewById(R.id.bt_sign_in_page);
        passwordDeleteLayout = (LinearLayout)findViewById(R.id.password_delete_number);
        accountDeleteLayout = (LinearLayout)findViewById(R.id.zhanghao_delete_number);
        relativeLayout = (RelativeLayout) findViewById(R.id.relative_index);
        // Taps on the background go to HideKeyboardClickListener rather than clickListener.
        relativeLayout.setOnClickListener(new HideKeyboardClickListener(this));
    }

    @Override
    protected void initListeners() {
        btn.setOnClickListener(clickListener);
        accountDeleteLayout.setOnClickListener(clickListener);//清空账号
        passwordDeleteLayout.setOnClickListener(clickListener);//清空密码
        ((TextView)findViewById(R.id.tv_sign_in_go_registration)).setOnClickListener(clickListener);//文字去注册
        ((TextView) findViewById(R.id.tv_sign_in_forgent_pw)).setOnClickListener(clickListener);

        // One watcher instance is attached to both fields, so it is called for edits to either
        // one.
        TextWatcher textWatcher = new SignInTextWatcher(this);
        mobileNumEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);
    }

    //手机号登录 接口请求
    public void SignMobileLogin(final String mobileNum, final String password, final String channelId, final String phoneType) throws NoNetworkException {
        // NoNetworkException from AccountApi is not caught here, so the caller must handle it; the
        // result arrives in SignInLogCallback.
        AccountApi.mobileLogin(this, mobileNum, password, channelId, phoneType, new SignInLogCallback(this));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back ends the whole process with System.exit and killProcess, instead of just finishing
        // the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    public void onClick(View v) {

    }
}
