// Stand-in for Tencent MTA's feedback callback: receives the answer to postFeedBackFiles as JSON.
package com.tencent.stat;

public interface StatFBDispatchCallback {

    void onFBDispatch(String response);
}
