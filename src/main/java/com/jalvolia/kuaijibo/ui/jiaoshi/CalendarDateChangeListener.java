/*
 * Listens for month changes on the KCalendar and writes the new year and month into the
 * CalendarPlayback month label, so the header follows the calendar each time it pages forward or
 * back.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi;

import com.jalvolia.kuaijibo.customview.KCalendar;

/**
 * 课程表更新回调
 * @ClassName: CalendarDateChangeListener
 */
class CalendarDateChangeListener implements KCalendar.OnCalendarDateChangeListener {
    final CalendarPlayback playback;

    CalendarDateChangeListener(CalendarPlayback calendarPlayback) {
        this.playback = calendarPlayback;
    }

    @Override
    public void onCalendarDateChanged(int year, int month) {
        // Shown as for example "2016年3月".
        this.playback.monthText.setText(year + "年" + month + "月");
    }
}
