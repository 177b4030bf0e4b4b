/*
 * Keeps InvoiceActivity's invoiceType and address field in step with the invoice radio group,
 * reading the saved address from the preferences the activity passes in.
 */
package com.jalvolia.kuaijibo.ui.xuangou;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioGroup;

import com.jalvolia.kuaijibo.R;

class InvoiceTabListener implements RadioGroup.OnCheckedChangeListener {
    final InvoiceActivity invoiceActivity;
    final SharedPreferences preferences;
    InvoiceTabListener(InvoiceActivity activity, SharedPreferences preferences) {
        invoiceActivity = activity;
        this.preferences = preferences;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
        case R.id.invoice_tab_personal:// 个人
            // Personal hides the address field and the keyboard, but the field keeps its text.
            invoiceActivity.addressEdit.setVisibility(View.GONE);
            invoiceActivity.invoiceType = "个人";
            invoiceActivity.hideKeyboard();
            break;
        case R.id.invoice_tab_unit:// 单位
            invoiceActivity.addressEdit.setVisibility(View.VISIBLE);
            invoiceActivity.invoiceType = "单位";
            // Switching to unit refills the field from the saved address, replacing anything typed
            // but not yet confirmed.
            invoiceActivity.addressEdit.setText(preferences.getString("unitOrpersonAddress", null));
            break;
        default:
            break;
        }
    }
}
