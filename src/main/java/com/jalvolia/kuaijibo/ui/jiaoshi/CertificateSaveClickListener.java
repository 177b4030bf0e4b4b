/*
 * Saves the certificate image through the activity's WriteData under a fixed file name, then opens
 * CourseShapeActivity. An IOException is only printed, so the next screen opens whether or not the
 * write succeeded.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi;

import android.content.Intent;
import android.view.View;

import java.io.IOException;

/**
 *  证书保存事件
 * @ClassName: CertificateSaveClickListener
 */
class CertificateSaveClickListener implements View.OnClickListener {
    final CertificateShowActivity activity;

    CertificateSaveClickListener(CertificateShowActivity certificateShowActivity) {
        this.activity = certificateShowActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            this.activity.WriteData("kuaijicongye_biye.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this.activity, CourseShapeActivity.class);
        activity.startActivity(intent);
    }
}
