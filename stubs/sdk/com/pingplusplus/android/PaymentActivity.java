// Stand-in for the Ping++ client SDK's payment activity (billing): no payment channel can be
// reached here, so a charge comes back unpaid: "cancel", or "fail" when no charge was given. Only a
// test's own call to approve(charge) makes it answer "success", once, for that charge.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class PaymentActivity extends Activity {

    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    private static final Set<String> approved = new HashSet<String>();

    /** For tests only: the next payment of this charge succeeds. */
    public static void approve(String charge) {
        synchronized (approved) {
            approved.add(charge);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String charge = getIntent().getStringExtra(EXTRA_CHARGE);
        String result;
        synchronized (approved) {
            if (charge == null || charge.length() == 0) {
                result = "fail";
            } else if (approved.remove(charge)) {
                result = "success";
            } else {
                result = "cancel";
            }
        }
        setResult(RESULT_OK, new Intent().putExtra("pay_result", result));
        finish();
    }
}
