// Replacement for Android-PickerView: a dialog with one or two wheels of options; OK reports the picked indexes.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private List<? extends T> options1;
    private List<? extends List<? extends T>> options2;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title) {
        this.context = context;
        this.listener = listener;
        this.title = title;
    }

    public void setPicker(List<? extends T> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<? extends T> options1, List<? extends List<? extends T>> options2) {
        this.options1 = options1;
        this.options2 = options2;
    }

    public void show() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        WheelView wheel1 = new WheelView(context);
        wheel1.setAdapter(adapter(options1));
        row.addView(wheel1, new LinearLayout.LayoutParams(0, -2, 1));
        WheelView wheel2 = options2 == null ? null : new WheelView(context);
        if (wheel2 != null) {
            wheel2.setAdapter(adapter(sub(0)));
            row.addView(wheel2, new LinearLayout.LayoutParams(0, -2, 1));
            wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> wheel2.setAdapter(adapter(sub(newVal))));
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    // Passes a null view and 0 as the third index, and reports nothing for an
                    // empty first list; Android-PickerView passes the view that was clicked.
                    if (options1 != null && !options1.isEmpty())
                        listener.onOptionsSelect(wheel1.getCurrentItem(), wheel2 == null ? 0 : wheel2.getCurrentItem(), 0, null);
                })
                .show();
    }

    private List<? extends T> sub(int index) {
        return index < options2.size() ? options2.get(index) : Collections.emptyList();
    }

    private WheelAdapter<T> adapter(List<? extends T> items) {
        List<? extends T> list = items == null ? Collections.emptyList() : items;
        return new WheelAdapter<T>() {
            @Override
            public int getItemsCount() {
                return list.size();
            }

            @Override
            public T getItem(int index) {
                return list.get(index);
            }
        };
    }
}
