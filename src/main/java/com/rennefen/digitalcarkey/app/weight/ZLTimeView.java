/*
 * End-time picker made of five NumberPickers for year, month, day, hour and minute, all preset to
 * the current time plus one day. The year range covers only that year and the next one. getDate
 * reads the pickers back into a Calendar, limits the day to the length of the chosen month and
 * formats the time with TimeUtils.millis2String.
 */
package com.rennefen.digitalcarkey.app.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.rennefen.digitalcarkey.kte.R;

import java.util.Calendar;

/**
 * @功能描述：结束时间选择(年月日时分), 默认一天后
 */
public class ZLTimeView extends FrameLayout {
    private NumberPicker w_year;
    private NumberPicker w_month;
    private NumberPicker w_day;
    private NumberPicker w_hour;
    private NumberPicker w_min;

    public ZLTimeView(Context context) {
        this(context, null);
    }

    public ZLTimeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZLTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.view_time, this);
        Calendar c = Calendar.getInstance();
        // Adding a day carries over into the month and year; for example, 31 December becomes 1
        // January of the next year, and that year then sets the year range.
        c.add(Calendar.DAY_OF_MONTH, 1);
        int year = c.get(Calendar.YEAR);
        w_year = picker(view, R.id.w_year, year, year + 1, year);
        // Calendar.MONTH counts from 0, so 1 is added to show 1 to 12.
        w_month = picker(view, R.id.w_month, 1, 12, c.get(Calendar.MONTH) + 1);
        // The day range is always 1 to 31, whatever the month; getDate corrects days that are too
        // large.
        w_day = picker(view, R.id.w_day, 1, 31, c.get(Calendar.DAY_OF_MONTH));
        w_hour = picker(view, R.id.w_hour, 0, 23, c.get(Calendar.HOUR_OF_DAY));
        w_min = picker(view, R.id.w_min, 0, 59, c.get(Calendar.MINUTE));
    }

    private NumberPicker picker(View view, int id, int min, int max, int value) {
        NumberPicker picker = view.findViewById(id);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }

    public String getDate() {
        Calendar c = Calendar.getInstance();
        // clear sets seconds and milliseconds to zero instead of taking them from the current
        // time.
        c.clear();
        // The day is first set to 1, so getActualMaximum on the next line reflects the chosen
        // month and year; the month is converted back to the 0-based form.
        c.set(w_year.getValue(), w_month.getValue() - 1, 1, w_hour.getValue(), w_min.getValue());
        // Example: February of a non-leap year with 31 selected gives min(31, 28) = 28.
        c.set(Calendar.DAY_OF_MONTH, Math.min(w_day.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // Formatted with the library's default pattern, in the device's default time zone.
        return TimeUtils.millis2String(c.getTimeInMillis());
    }
}
