/*
 * Builds the month grid in code: a header row of weekday names, then six rows of seven tappable
 * cells, with the dates array holding each cell's date string. showMonth fills cells and dates
 * starting on the Sunday on or before the 1st. paint then applies background and mark drawables
 * looked up by those strings. Marks and backgrounds are keyed by full date, not by cell, so they
 * stay across month changes.
 */
package com.jalvolia.kuaijibo.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A month calendar: the weekday names over six weeks of days, Sunday first, the days of the months
 * before and after in grey. A day can be marked (an image under its number) and given a
 * background. A tap on a day reports its row, column and date as "yyyy-MM-dd", the form of the
 * lesson dates; a change of month reports the year and month (1 to 12).
 */
public class KCalendar extends LinearLayout {

    public interface OnCalendarClickListener {
        void onCalendarClick(int row, int col, String dateFormat);
    }

    public interface OnCalendarDateChangeListener {
        void onCalendarDateChanged(int year, int month);
    }

    private static final String[] WEEKDAYS = { "日", "一", "二", "三", "四", "五", "六" };
    private static final int ROWS = 6;
    private static final int COLS = 7;

    /**
     * Cell i sits at row i / 7, column i % 7; dates[i] is its zero-padded yyyy-MM-dd date, the key
     * both maps use.
     */
    private final TextView[] cells = new TextView[ROWS * COLS];
    private final String[] dates = new String[ROWS * COLS];
    private final Map<String, Integer> bgColors = new HashMap<String, Integer>();
    private final Map<String, Integer> marks = new HashMap<String, Integer>();
    private int year;
    /**
     * month runs 1 to 12, while Calendar.MONTH counts from 0, hence the +1 and -1 where they meet.
     */
    private int month;
    private OnCalendarClickListener clickListener;
    private OnCalendarDateChangeListener dateChangeListener;

    public KCalendar(Context context) {
        this(context, null);
    }

    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = newRow(context);
        for (String name : WEEKDAYS) {
            header.addView(newCell(context, name));
        }
        for (int row = 0; row < ROWS; row++) {
            LinearLayout days = newRow(context);
            for (int col = 0; col < COLS; col++) {
                // The date is read from dates at tap time, not captured here, so a cell reports
                // the date of whichever month is shown.
                final int r = row;
                final int c = col;
                TextView cell = newCell(context, "");
                cell.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onCalendarClick(r, c, dates[r * COLS + c]);
                        }
                    }
                });
                cells[row * COLS + col] = cell;
                days.addView(cell);
            }
        }
        // This goes through showMonth rather than changeMonth, so the opening month is not
        // reported to the date-change listener.
        Calendar today = Calendar.getInstance();
        showMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        clickListener = listener;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangeListener listener) {
        dateChangeListener = listener;
    }

    public int getCalendarYear() {
        return year;
    }

    public int getCalendarMonth() {
        return month;
    }

    public void lastMonth() {
        // Month 1 of year Y steps back to month 12 of Y - 1, and nextMonth steps month 12 on to
        // month 1 of Y + 1.
        changeMonth(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
    }

    public void nextMonth() {
        changeMonth(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
    }

    /** Marks the days given ("yyyy-MM-dd" or "yyyy-M-d") with the drawable under their numbers. */
    public void addMarks(List<String> days, int drawableRes) {
        for (String day : days) {
            // Keys are normalised, so "yyyy-M-d" and zero-padded forms reach the same day; a later
            // drawable for a day replaces the earlier one.
            marks.put(key(day), drawableRes);
        }
        paint();
    }

    public void setCalendarDayBgColor(String day, int drawableRes) {
        bgColors.put(key(day), drawableRes);
        paint();
    }

    public void removeAllBgColor() {
        bgColors.clear();
        paint();
    }

    private void changeMonth(int year, int month) {
        showMonth(year, month);
        if (dateChangeListener != null) {
            dateChangeListener.onCalendarDateChanged(year, month);
        }
    }

    private void showMonth(int year, int month) {
        this.year = year;
        this.month = month;
        Calendar day = new GregorianCalendar(year, month - 1, 1);
        // Calendar.SUNDAY is 1, so this steps back to Sunday: if the 1st is a Wednesday
        // (DAY_OF_WEEK 4), it adds 1 - 4 = -3 days.
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        for (int i = 0; i < cells.length; i++) {
            dates[i] = format(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                    day.get(Calendar.DAY_OF_MONTH));
            cells[i].setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            cells[i].setTextColor(day.get(Calendar.MONTH) + 1 == month ? Color.BLACK : Color.GRAY);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Each cell may now hold another date with other marks, so the drawables are reapplied.
        paint();
    }

    private void paint() {
        for (int i = 0; i < cells.length; i++) {
            Integer bg = bgColors.get(dates[i]);
            Integer mark = marks.get(dates[i]);
            // Resource id 0 clears the drawable, so a cell without an entry drops what it showed
            // for the previous month.
            cells[i].setBackgroundResource(bg == null ? 0 : bg);
            cells[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, mark == null ? 0 : mark);
        }
    }

    private static String key(String day) {
        // A string without three dash-separated numbers throws from parseInt or from the array
        // index.
        String[] parts = day.trim().split("-");
        return format(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                Integer.parseInt(parts[2]));
    }

    private static String format(int year, int month, int day) {
        // Locale.US keeps ASCII digits whatever the device locale, so keys match cell dates; (1,
        // 2, 3) gives "0001-02-03".
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    private LinearLayout newRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        // Each row is added here as it is made, so the header comes first and the day rows follow
        // in order.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private static TextView newCell(Context context, String text) {
        TextView cell = new TextView(context);
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        cell.setPadding(0, pad, 0, pad);
        // Width 0 with weight 1 shares the row equally among the seven cells.
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }
}
