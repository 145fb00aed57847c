// Replacement for haibin CalendarView: the row of weekday names above the month grid.
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

public class WeekBar extends LinearLayout {
    public WeekBar(Context context) {
        super(context);
    }

    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    }

    protected void onWeekStartChange(int weekStart) {
    }

    protected int getViewIndexByCalendar(Calendar calendar, int weekStart) {
        int week = calendar.weekDay();
        return weekStart == 1 ? week : weekStart == 2 ? (week + 6) % 7 : (week + 1) % 7;
    }
}
