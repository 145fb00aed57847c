/*
 * Subclass of the calendar library's WeekView that adds only a Context constructor.
 */
package com.rennefen.digitalcarkey.app.weight;

import android.content.Context;

import com.haibin.calendarview.WeekView;

public class CustomWeekView extends WeekView {

    public CustomWeekView(Context context) {
        super(context);
    }
}
