/*
 * Handles taps on a day cell of the CalendarPlayback calendar. A tap on a spill-over day from the
 * previous or next month only pages the calendar. A tap inside the shown month highlights that day
 * and records it as the selected date, then either lists its lessons or shows the no-lesson text.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi;

import android.view.View;

import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.customview.KCalendar;
import com.jalvolia.kuaijibo.domain.Lesson;

/**
 * 课程表点击回调
 * @ClassName: CalendarDayClickListener
 */
class CalendarDayClickListener implements KCalendar.OnCalendarClickListener {
    final CalendarPlayback playback;

    CalendarDayClickListener(CalendarPlayback calendarPlayback) {
        this.playback = calendarPlayback;
    }

    @Override
    public void onCalendarClick(int row, int col, String dateFormat) {
        // 选中日期是否是上个月或下个月
        int clickedMonth = Integer.parseInt(dateFormat.substring(dateFormat.indexOf("-") + 1, dateFormat.lastIndexOf("-")));
        // The month is read between the first and last '-' of dateFormat, so "2016-12-5" gives 12.
        // A difference of -11 covers the year boundary: with calendar month 1, a click on month 12
        // pages back to December.
        if (playback.calendar.getCalendarMonth() - clickedMonth == 1 || playback.calendar.getCalendarMonth() - clickedMonth == -11) {
            // 点击上一月的日期时，切换到上一月
            playback.calendar.lastMonth();
            return;
        }
        if (clickedMonth - playback.calendar.getCalendarMonth() == 1 || clickedMonth - playback.calendar.getCalendarMonth() == -11) {
            // 点击下一月的日期时，切换到下一月
            playback.calendar.nextMonth();
            return;
        }
        // 点击本月时，直接显示
        playback.calendar.removeAllBgColor();
        playback.calendar.setCalendarDayBgColor(dateFormat, R.drawable.calendar_date_focused);
        playback.selectedDate = dateFormat;
        if (playback.containsLessonDate(playback.selectedDate)) {
            // lessons must be assigned before the thread starts, because the thread reads
            // lessons.get(0) from the playback when it runs. The adapter is also built on that
            // first entry, so the query is expected to return at least one lesson once
            // containsLessonDate is true.
            playback.lessons = playback.courseDataManager.selectLessonByLesDate(playback.selectedDate);
            // 更新课程视频id
            new LessonVideoUpdateThread(this).start(); 
            playback.teacherList.setVisibility(View.VISIBLE);
            playback.teacherText.setVisibility(View.GONE);
            playback.defaultText.setVisibility(View.GONE);
            playback.entryAdapter = playback.new LessonEntryAdapter(playback, (Lesson) playback.lessons.get(0));
            playback.teacherList.setAdapter(playback.entryAdapter);
        } else {
            playback.teacherList.setVisibility(View.GONE);
            playback.defaultText.setVisibility(View.GONE);
            playback.teacherText.setVisibility(View.VISIBLE);
        }
    }
}
