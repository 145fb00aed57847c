// Replacement for haibin CalendarView: base of a week row view (CalendarView shows whole months, so it is only kept).
package com.haibin.calendarview;

import android.content.Context;
import android.view.View;

public class WeekView extends View {
    public WeekView(Context context) {
        super(context);
    }
}
