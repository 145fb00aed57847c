/*
 * A white week header for the calendar view whose day labels come from a string array and are
 * reordered to match the calendar's first day of week. It also marks the label of the selected
 * date and clears the previously marked one.
 */
package com.rennefen.digitalcarkey.app.weight;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekBar;
import com.rennefen.digitalcarkey.kte.R;

public class CustomWeekBar extends WeekBar {

    private int mPreSelectedIndex;

    public CustomWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.custom_week_bar, this, true);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * weekStart 1 keeps the array order; 2 shifts forward one, so position 0 reads sArr[1] and
     * position 6 wraps to sArr[0]; any other value shifts back one, so position 0 reads sArr[6].
     */
    private String getWeekString(int position, int weekStart) {
        String[] sArr = getContext().getResources().getStringArray(R.array.chinese_week_string_array);
        return weekStart == 1 ? sArr[position] :
                weekStart == 2 ? sArr[position == 6 ? 0 : position + 1] :
                        sArr[position == 0 ? 6 : position - 1];
    }

    @Override
    public void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
        // mPreSelectedIndex starts at 0, so the first selection clears child 0.
        getChildAt(mPreSelectedIndex).setSelected(false);
        int index = getViewIndexByCalendar(calendar, weekStart);
        getChildAt(index).setSelected(true);
        mPreSelectedIndex = index;
    }

    @Override
    public void onWeekStartChange(int weekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setText(this.getWeekString(i, weekStart));
        }
    }

}
