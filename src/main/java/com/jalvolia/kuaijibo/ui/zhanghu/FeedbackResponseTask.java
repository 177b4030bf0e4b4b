package com.jalvolia.kuaijibo.ui.zhanghu;

import android.widget.Toast;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the feedback reply as JSON with "code" and "msg" fields: the msg is shown, any code
 * other than "0" turns the submit button back on, and "0" closes the screen.
 */
class FeedbackResponseTask implements Runnable {
    final FeedbackActivity feedbackActivity;
    final String responseJson;

    FeedbackResponseTask(FeedbackActivity feedbackActivity, String responseJson) {
        this.feedbackActivity = feedbackActivity;
        this.responseJson = responseJson;
    }

    public void run() {
        try {
            JSONObject response = JSONObjectInstrumentation.init(this.responseJson);
            // getString throws JSONException when the key is missing. That is caught below, and
            // the button then stays disabled.
            String code = response.getString("code");
            String message = response.getString("msg");
            if (message != null && message.length() > 0) {
                Toast.makeText(this.feedbackActivity, message, Toast.LENGTH_SHORT).show();
            }
            // re-enable submitting when the server did not report success, else close the screen
            if (code == null || !code.equals("0")) {
                this.feedbackActivity.submitButton.setEnabled(true);
            } else {
                this.feedbackActivity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
