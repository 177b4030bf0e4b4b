/*
 * Shows and edits account settings: the nickname and sex come from the SharedPreferences file
 * "kuaiJiBoSharedPreferences". A non-empty UserStore user id counts as logged in. In that case the
 * non-empty alias replaces the nickname, the end-account row shows and the nickname save button is
 * wired; otherwise only the login row is offered. A saved nickname is written to the preferences,
 * to the UserStore alias and to LessonStore for the current user id. Tapping the sex row flips the
 * value between "女" and "男" and saves it.
 */
package com.jalvolia.kuaijibo.ui.zhanghu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.stat.StatService;
import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.data.LessonStore;
import com.jalvolia.kuaijibo.prefs.UserStore;
import com.jalvolia.kuaijibo.ui.AppManager;
import com.jalvolia.kuaijibo.ui.BaseActivity;
import com.jalvolia.kuaijibo.ui.user.SignInActivity;

/**
 * Description:设置界面个人账户管理界面
 */
public class ZhangHuManagent extends BaseActivity implements View.OnClickListener {
    private LinearLayout doneLayout, accountInfoLayout, nickNameLayout, sexLayout,
            nickNameEditLayout, endAccountLayout, loginLayout;
    private TextView nickNameText, sexText;
    private EditText nickNameEdit;
    private Button nickNameSaveButton;
    private String savedSex;
    /**
     * Used only to pass nickname changes to the stored user record.
     */
    private LessonStore dataHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_settings_home);
        dataHelper = new LessonStore(ZhangHuManagent.this);
        findViewById();
        setupViews();
        initBugly();
    }

    /**
     * Crash-reporting setup with this screen's scene number, 3150.
     */
    public void initBugly() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        strategy.setAppChannel("百里奚");
        strategy.setAppVersion("1.2.1");
        strategy.setAppReportDelay(10000);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false,strategy);
        CrashReport.setUserSceneTag(this, 3150);
    }

    @Override
    protected void findViewById() {
        doneLayout = (LinearLayout) this.findViewById(R.id.zhanghu_done);
        sexLayout = (LinearLayout) this.findViewById(R.id.user_sex_click);
        accountInfoLayout = (LinearLayout) this.findViewById(R.id.my_account_information);
        nickNameLayout = (LinearLayout) this.findViewById(R.id.nick_name_click);
        nickNameEditLayout = (LinearLayout) this.findViewById(R.id.nick_name_edit_click);
        nickNameSaveButton = (Button) this.findViewById(R.id.nick_name_edit);
        nickNameEdit = (EditText) this.findViewById(R.id.setting_managent_edit);
        nickNameText = (TextView) this.findViewById(R.id.nick_name);
        sexText = (TextView) this.findViewById(R.id.user_sex);
        endAccountLayout = (LinearLayout) this.findViewById(R.id.end_account);
        loginLayout = (LinearLayout) this.findViewById(R.id.denglu_account);
        RelativeLayout mgrlayout = (RelativeLayout) findViewById(R.id.Relative_zhanghumanagent);
        // Taps on the background area hide the soft keyboard (see the last onClick case).
        mgrlayout.setOnClickListener(this);

    }

    @Override
    protected void setupViews() {
        doneLayout.setOnClickListener(this);
        accountInfoLayout.setOnClickListener(this);
        nickNameLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        // These are the same file and keys that onClick writes, so the values shown here are the
        // last saved ones.
        SharedPreferences perferences = getSharedPreferences("kuaiJiBoSharedPreferences", MODE_PRIVATE);
        nickNameText.setText(perferences.getString("nickname",
                "您还没有一个很逼格的昵称··"));
        // Defaults to "女" when nothing is saved; the toggle in onClick compares against this exact
        // string.
        savedSex = perferences.getString("unitSex", "女");
        sexText.setText(savedSex);
        // An empty id, however it was read back, means logged out.
        if (!"".equals(UserStore.getUserId(this))) {
            // The alias replaces the preference nickname only when it is non-empty. Calling
            // length() here requires a non-null alias.
            if (UserStore.getUserAlias(this).length() != 0) {
                nickNameText.setText(UserStore.getUserAlias(this));
            }
            loginLayout.setVisibility(View.GONE);
            endAccountLayout.setVisibility(View.VISIBLE);
            endAccountLayout.setOnClickListener(this);
            // The save button gets a listener only when logged in, so when logged out, tapping it
            // does nothing.
            nickNameSaveButton.setOnClickListener(this);
        } else {
            loginLayout.setVisibility(View.VISIBLE);
            endAccountLayout.setVisibility(View.GONE);
            loginLayout.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhanghu_done:
                finish();
                break;
            case R.id.my_account_information:
                Intent intent = new Intent(this, AccountActivity.class);
                startActivity(intent);
                break;
            case R.id.nick_name_click:
                // The edit row stays visible until a non-empty nickname is saved.
                nickNameEditLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.nick_name_edit:
                // Only zero length is rejected, so a nickname of spaces is accepted.
                if (nickNameEdit.getText().toString().length() != 0) {
                    nickNameText.setText(nickNameEdit.getText().toString());
                    nickNameEditLayout.setVisibility(View.GONE);
                    SharedPreferences perferences = getSharedPreferences(
                            "kuaiJiBoSharedPreferences", MODE_PRIVATE);
                    SharedPreferences.Editor editor = perferences.edit();
                    editor.putString("nickname", nickNameEdit.getText().toString());
                    // commit() writes synchronously, so the nickname is on disk before the alias
                    // and the database are updated.
                    editor.commit();
                    UserStore.saveUserAlias(this, nickNameEdit.getText().toString());
                    // Uses the current UserStore id; this case is reachable only when logged in,
                    // because the button's listener is set only then.
                    dataHelper.updateUserNickChange(
                            UserStore.getUserId(this), nickNameEdit.getText().toString());
                } else {
                    Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.user_sex_click:
                SharedPreferences perferences = getSharedPreferences("kuaiJiBoSharedPreferences", MODE_PRIVATE);
                SharedPreferences.Editor editor = perferences.edit();
                // Anything other than exactly "女" becomes "女". For example, "男" becomes "女", and
                // "女" becomes "男".
                if (sexText.getText().toString().equals("女")) {
                    sexText.setText("男");
                    editor.putString("unitSex", "男");
                    editor.commit();
                } else {
                    sexText.setText("女");
                    editor.putString("unitSex", "女");
                    editor.commit();
                }
                break;
            case R.id.end_account:
                new AlertDialog.Builder(this).setMessage("难道您真舍得忍痛离开我？")
                        .setPositiveButton("割肉离开", new EndAccountClickListener(this))
                        .setNegativeButton("算了", null).show();
                break;
            case R.id.denglu_account:
                // Sign-in is launched first, then AppManager is asked to close its activities.
                startActivity(new Intent(this, SignInActivity.class));
                AppManager.getInstance().killAllActivity();
                break;
            case R.id.Relative_zhanghumanagent:
                ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
        }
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

}
