// Replacement for haibin CalendarView: week bar over a month grid, within a range, reporting the selected day and the month shown.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CalendarView extends LinearLayout {
    int weekStart = 1;
    int year;
    int month;
    Calendar selected;
    private int minKey = 19710101;
    private int maxKey = 20551231;
    private WeekBar weekBar;
    private MonthView monthView;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        year = now.get(java.util.Calendar.YEAR);
        month = now.get(java.util.Calendar.MONTH) + 1;
        selected = Calendar.of(year, month, now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    public void setWeekBar(Class<?> cls) {
        if (weekBar != null) removeView(weekBar);
        weekBar = (WeekBar) create(cls);
        addView(weekBar, 0, new LayoutParams(-1, -2));
        weekBar.onWeekStartChange(weekStart);
    }

    public void setMonthView(Class<?> cls) {
        if (monthView != null) removeView(monthView);
        monthView = (MonthView) create(cls);
        monthView.calendarView = this;
        addView(monthView, new LayoutParams(-1, -2));
    }

    /**
     * Empty in this stub, so the class is ignored and no week view is ever created, whereas the
     * library builds and uses it as the week view.
     */
    public void setWeekView(Class<?> cls) {
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        minKey = Calendar.of(minYear, minYearMonth, minYearDay).key();
        maxKey = Calendar.of(maxYear, maxYearMonth, maxYearDay).key();
        int shown = year * 100 + month;
        if (shown < minKey / 100) show(minYear, minYearMonth);
        if (shown > maxKey / 100) show(maxYear, maxYearMonth);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void scrollToCalendar(int year, int month, int day) {
        Calendar c = Calendar.of(year, month, day);
        if (!inRange(c)) return;
        show(year, month);
        select(c, false);
    }

    boolean inRange(Calendar c) {
        return c.key() >= minKey && c.key() <= maxKey;
    }

    void click(Calendar c) {
        if (!inRange(c)) {
            if (selectListener != null) selectListener.onCalendarOutOfRange(c);
            return;
        }
        select(c, true);
    }

    void moveMonth(int delta) {
        int index = year * 12 + month - 1 + delta;
        int y = index / 12, m = index % 12 + 1;
        if (y * 100 + m < minKey / 100 || y * 100 + m > maxKey / 100) return;
        show(y, m);
    }

    private void select(Calendar c, boolean isClick) {
        selected = c;
        if (weekBar != null) weekBar.onDateSelected(c, weekStart, isClick);
        if (monthView != null) monthView.invalidate();
        if (selectListener != null) selectListener.onCalendarSelect(c, isClick);
    }

    private void show(int y, int m) {
        boolean changed = y != year || m != month;
        year = y;
        month = m;
        if (monthView != null) monthView.invalidate();
        if (changed && monthChangeListener != null) monthChangeListener.onMonthChange(y, m);
    }

    private View create(Class<?> cls) {
        try {
            return (View) cls.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
