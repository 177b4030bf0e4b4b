/*
 * Adapter that lets the alarm helper schedule and cancel the SDK's alarm receiver, using the
 * application context of the service passed in at construction.
 */
package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.booter.CCPReceivers;
import com.yuntongxun.ecsdk.platformtools.AlarmHelper;

class AlarmScheduler implements AlarmHelper.AlarmCallback {
    final ECClientService service;

    AlarmScheduler(ECClientService service) {
        this.service = service;
    }

    @Override
    public void cancel() {
        CCPReceivers.AlarmReceiver.cancelAlarm(this.service.getApplicationContext());
    }

    public void prepare() {
        CCPReceivers.AlarmReceiver.scheduleAlarm(this.service.getApplicationContext());
    }
}
