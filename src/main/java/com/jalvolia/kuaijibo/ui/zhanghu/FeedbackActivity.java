/*
 * Collects a free-text message and sends it with StatService.postFeedBackFiles. The reply comes
 * back through FeedbackDispatchCallback, which calls handleFeedbackResponse, which posts a
 * FeedbackResponseTask to the UI thread. The submit button stays disabled from the send until that
 * task either turns it back on or closes the screen. The screen also sets up crash reporting and
 * pairs StatService onResume/onPause calls.
 */
package com.jalvolia.kuaijibo.ui.zhanghu;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.stat.StatService;
import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.ui.BaseActivity;

/**
 * Description: 用户反馈意见界面
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private EditText feedbackEdit;
    private String feedbackMessage = null;
    /**
     * Package-private so that FeedbackResponseTask can turn the button back on after a failed
     * send.
     */
    TextView submitButton;
    private String feedbackContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById() looks up views in it, and setupViews() uses
        // the fields that findViewById() fills, so this order is required.
        setContentView(R.layout.sgment_feedback);
        findViewById();
        setupViews();
        initBugly();
    }

    /**
     * Configures crash reporting with a channel, a version and a 10000 ms report delay, then tags
     * this screen with its own scene number, 3152.
     */
    public void initBugly() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        strategy.setAppChannel("百里奚");
        strategy.setAppVersion("1.2.1");
        strategy.setAppReportDelay(10000);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
        CrashReport.setUserSceneTag(this, 3152);
    }

    private void submitFeedback() {
        feedbackContent = feedbackEdit.getText().toString();
        // isEmpty is true only for null or zero-length text, so whitespace such as "  " is not
        // caught and is sent as feedback.
        if (TextUtils.isEmpty(feedbackContent)) {
            Toast.makeText(this, "请输入反馈信息", Toast.LENGTH_SHORT).show();
        } else {
            // Disabled before the send so repeated taps cannot post the same feedback twice while
            // the reply is pending.
            submitButton.setEnabled(false);
            StatService.postFeedBackFiles(FeedbackActivity.this, feedbackContent, null, new FeedbackDispatchCallback(this));
        }
    }

    /**
     * FeedbackDispatchCallback calls this method. It assumes nothing about the calling thread and
     * hands the reply to runOnUiThread, so the toast and view changes run on the main thread.
     */
    final void handleFeedbackResponse(String response) {
        runOnUiThread(new FeedbackResponseTask(this, response));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_setting_page_head_return:
                finish();
                break;
            // A tap on the background area hides the soft keyboard.
            case R.id.relative_pinglun:
                ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).
                        hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            // The screen stays open: FeedbackResponseTask closes it once the send succeeded.
            case R.id.sgment_submit:
                submitFeedback();
                break;
        }
    }

    @Override
    protected void findViewById() {
        backLayout = (LinearLayout) this.findViewById(R.id.iv_setting_page_head_return);
        submitButton = (TextView) this.findViewById(R.id.sgment_submit);
        TextView titleText = (TextView) this.findViewById(R.id.tv_feedback_page_head_title);
        // The caller must put a string resource id under "key_setting_title". With the default 0,
        // setText(int) finds no resource and throws.
        titleText.setText(getIntent().getIntExtra("key_setting_title", 0));
        // With an argument, this is the Activity lookup; the no-argument findViewById() is the
        // BaseActivity hook that this class overrides.
        RelativeLayout pinglunLayout = (RelativeLayout) findViewById(R.id.relative_pinglun);
        pinglunLayout.setOnClickListener(this);
        feedbackEdit = (EditText) this.findViewById(R.id.edit_text);
    }

    @Override
    protected void setupViews() {
        backLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Puts the cursor in the message field as soon as the screen opens.
        feedbackEdit.requestFocus();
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
