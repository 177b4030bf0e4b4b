package com.jalvolia.kuaijibo.ui.xuangou;

import org.json.JSONException;

import com.jalvolia.kuaijibo.network.AccountApi;

class PaymentRunnable implements Runnable {
    /**
     * Results are written to the activity's fields from another thread, so readers must wait for
     * run to finish.
     */
    final KeChengActivity keChengActivity;
    PaymentRunnable(KeChengActivity activity) {
        keChengActivity = activity;
    }
    /**
     * Runs a blocking network call, so it must not run on the UI thread. orderNumber is set only
     * for status "0" and is left unchanged otherwise. A missing key (JSONException) or no reply at all
     * (null when the server can't be reached) is only printed.
     */
    public void run() {
        try {
            AccountApi accountApi = new AccountApi();
            keChengActivity.orderResult = accountApi.getOrderNumber();
            // A reply without "status" ends in the catch before orderNumber is touched.
            switch (keChengActivity.orderResult.getString("status")) {
            case "0":
                keChengActivity.orderNumber = keChengActivity.orderResult.getString("ordernumber");
                break;
            case "-1":
            default:
                break;
            }
        } catch (JSONException | NullPointerException e1) {
            e1.printStackTrace();
        }
    }
}
