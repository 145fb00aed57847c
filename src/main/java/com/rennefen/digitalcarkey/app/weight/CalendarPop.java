/*
 * Shows a popup month calendar for picking a day between the first day of the month two months
 * back and the last day of the current month. init inflates the layout, wraps it in
 * PopupWindowHelper, installs the custom week bar and month and week views, and registers
 * listeners. Only clicked selections are copied into mDate and passed to the OnDateListener. The
 * header reads "year.month" and is refreshed on each month change and when show opens the popup.
 */
package com.rennefen.digitalcarkey.app.weight;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.rennefen.digitalcarkey.app.util.AppUtil;
import com.rennefen.digitalcarkey.kte.R;

public class CalendarPop {

    private Calendar mDate = new Calendar();

    /**
     * Public so callers can control the popup directly; dismiss only delegates to it.
     */
    public PopupWindowHelper helper;

    private CalendarView calendarView;

    private TextView tv_date;

    private OnDateListener mOnDateListener;

    public void dismiss() {
        this.helper.dismiss();
    }

    public void setOnDateListener(OnDateListener listener) {

        this.mOnDateListener = listener;

    }

    public CalendarPop(Context mContext) {

        init(mContext);

    }

    private void init(Context context) {
        View inflate = View.inflate(context, R.layout.pop_calander, null);
        calendarView = inflate.findViewById(R.id.calendar_view);
        tv_date = inflate.findViewById(R.id.tv_date);
        helper = new PopupWindowHelper(inflate);
        helper.setCancelable(true);
        helper.setFocusable(true);
        java.util.Calendar calendar = java.util.Calendar.getInstance();

        int currentYear = calendar.get(java.util.Calendar.YEAR);

        int currentMonth = calendar.get(java.util.Calendar.MONTH);

        int currentDay = calendar.get(java.util.Calendar.DAY_OF_MONTH);

        // Steps back two months to find where the range starts; add also rolls the year, so from
        // month index 1 (February) it lands on index 11 of the previous year.
        calendar.add(java.util.Calendar.MONTH, -2);

        int afterYear = calendar.get(java.util.Calendar.YEAR);

        int afterMonth = calendar.get(java.util.Calendar.MONTH);


        // Tapping anywhere on the popup's root view closes it.
        inflate.setOnClickListener(v -> {
            helper.dismiss();

        });


        calendarView.setWeekBar(CustomWeekBar.class);

        calendarView.setMonthView(CustomMonthView.class);
        calendarView.setWeekView(CustomWeekView.class);

        mDate.setYear(currentYear);
        mDate.setMonth(currentMonth);
        mDate.setDay(currentDay);


        // java.util.Calendar months are zero-based, so both months get +1 here; the range ends on
        // the day AppUtil.daysInMonth returns for the current month.
        calendarView.setRange(afterYear, afterMonth + 1, 1, currentYear, currentMonth + 1, AppUtil.daysInMonth(currentYear, currentMonth + 1));

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {

                // Selections not made by a click, such as those from scrolling, leave mDate and
                // the listener untouched.
                if (isClick) {
                    mDate.setYear(calendar.getYear());
                    mDate.setMonth(calendar.getMonth());
                    mDate.setDay(calendar.getDay());
                    if (mOnDateListener != null)
                        mOnDateListener.onselect(calendar);

                }
            }
        });

        calendarView.setOnMonthChangeListener((year, month) -> {
            tv_date.setText(year + "." + month);
        });

    }

    public interface OnDateListener {

        void onselect(Calendar calendar);


    }


    public void show(View parent, int year, int month, int day) {
        // Calling show while the popup is visible does nothing, not even scrolling to the new
        // date.
        if (!helper.isShowing()) {
            helper.showFillParent(parent);
            calendarView.scrollToCalendar(year, month, day);

            tv_date.setText(year + "." + month);
        }
    }
}
