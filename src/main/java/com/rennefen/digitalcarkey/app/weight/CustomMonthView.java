/*
 * Subclass of the calendar library's MonthView that adds only a Context constructor.
 */
package com.rennefen.digitalcarkey.app.weight;

import android.content.Context;

import com.haibin.calendarview.MonthView;

public class CustomMonthView extends MonthView {

    public CustomMonthView(Context context) {
        super(context);
    }
}
