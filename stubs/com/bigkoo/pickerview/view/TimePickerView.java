// Replacement for Android-PickerView: a dialog with year..second wheels as the type asks; OK reports the date, kept within the range.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder b;
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar calendar = Calendar.getInstance();

    public TimePickerView(TimePickerBuilder builder) {
        b = builder;
    }

    public void show() {
        if (b.date != null) calendar.setTimeInMillis(b.date.getTimeInMillis());
        LinearLayout row = new LinearLayout(b.context);
        for (int i = 0; i < 6; i++) {
            if (!b.type[i]) continue;
            wheels[i] = new WheelView(b.context);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, -2, 1));
            if (!b.labels[i].isEmpty()) {
                TextView label = new TextView(b.context);
                label.setText(b.labels[i]);
                row.addView(label);
            }
        }
        for (int i = 0; i < 6; i++) fill(i);
        for (int i = 0; i < 2; i++) {
            if (wheels[i] != null) wheels[i].setOnValueChangedListener((p, o, n) -> {
                read();
                fill(2);
            });
        }
        AlertDialog dialog = new AlertDialog.Builder(b.context)
                .setTitle(b.title)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    read();
                    if (b.startDate != null && calendar.before(b.startDate)) calendar.setTimeInMillis(b.startDate.getTimeInMillis());
                    if (b.endDate != null && calendar.after(b.endDate)) calendar.setTimeInMillis(b.endDate.getTimeInMillis());
                    // Passes a null view where Android-PickerView passes the view that was
                    // clicked.
                    b.listener.onTimeSelect(calendar.getTime(), null);
                })
                .show();
        if (b.cancelColor != null) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(b.cancelColor);
    }

    /**
     * Only the year wheel follows the range here, and this stub clamps the result on OK instead.
     * Android-PickerView also narrows the month, day and time wheels at the range ends.
     */
    private int min(int i) {
        if (i == 0) return b.startDate != null ? b.startDate.get(Calendar.YEAR) : 1900;
        return i == 1 || i == 2 ? 1 : 0;
    }

    private int max(int i) {
        if (i == 0) return b.endDate != null ? b.endDate.get(Calendar.YEAR) : 2100;
        if (i == 1) return 12;
        if (i == 2) return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return i == 3 ? 23 : 59;
    }

    private void fill(int i) {
        if (wheels[i] == null) return;
        int value = Math.max(min(i), Math.min(max(i), calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0)));
        wheels[i].setAdapter(new NumericWheelAdapter(min(i), max(i)));
        wheels[i].setCurrentItem(value - min(i));
    }

    private void read() {
        int day = wheels[2] != null ? 1 + wheels[2].getCurrentItem() : calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (i != 2 && wheels[i] != null) calendar.set(FIELDS[i], min(i) + wheels[i].getCurrentItem() - (i == 1 ? 1 : 0));
        }
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }
}
