/*
 * Dialog button handler that parses the typed text as a page number and passes it to the
 * activity's PDF view. Input that is not an integer is ignored.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi.testpdfnew;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * 跳转到所点击的页类
 *
 */
class JumpClickListener implements DialogInterface.OnClickListener {
    final PDFShowActivity activity;
    final EditText editText;

    JumpClickListener(PDFShowActivity pdfShowActivity, EditText editText) {
        activity = pdfShowActivity;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            activity.pdfView.jumpTo(Integer.parseInt(editText.getText().toString()));
        } catch (NumberFormatException e) {
            // 输入不是有效页码时不跳转
        }
    }
}
