/*
 * Adapts the StatService feedback callback to FeedbackActivity: each reply string is passed
 * straight to handleFeedbackResponse, which moves it onto the UI thread.
 */
package com.jalvolia.kuaijibo.ui.zhanghu;

import com.tencent.stat.StatFBDispatchCallback;

class FeedbackDispatchCallback implements StatFBDispatchCallback {
    final FeedbackActivity feedbackActivity;

    FeedbackDispatchCallback(FeedbackActivity feedbackActivity) {
        this.feedbackActivity = feedbackActivity;
    }

    public void onFBDispatch(String response) {
        this.feedbackActivity.handleFeedbackResponse(response);
    }
}
