/*
 * Handles a tap on a certificate grid cell: it records the tapped position on the shared
 * JiaoShiActivity, rebuilds the grid adapter around that position, and opens
 * CertificateShowActivity for a result, passing the learned lessons and the position.
 */
package com.jalvolia.kuaijibo.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalvolia.kuaijibo.adapter.CertificateAdapter;
import com.jalvolia.kuaijibo.ui.jiaoshi.CertificateShowActivity;

/**
 * 证书管理的item监听事件
 */
class CertificateItemListener implements AdapterView.OnItemClickListener {
    final JiaoShiActivity activity;

    CertificateItemListener(JiaoShiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        activity.selectedPosition = position;
        // A new adapter is built rather than the old one updated, so the grid redraws with the
        // tapped index passed in as the selected one.
        activity.certificateAdapter = new CertificateAdapter(activity, activity.certificateItems, position, activity.learnedLessons);
        activity.gridView.setAdapter(activity.certificateAdapter);

        Intent intent = new Intent(activity, CertificateShowActivity.class);
        Bundle bundle = new Bundle();
        Bundle pBundle = new Bundle();

        pBundle.putSerializable("jiaoshi_done_course", activity.learnedLessons);

        intent.putExtras(bundle);
        intent.putExtras(pBundle);
        intent.putExtra("position", position);

        activity.startActivityForResult(intent, 100);
    }
}
