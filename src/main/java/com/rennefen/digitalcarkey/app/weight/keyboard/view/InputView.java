/*
 * Row of eight plate-number fields, each holding one key's text, with one field selected at a
 * time. Taps on fields, input, delete and clear all go through select, which allows only a filled
 * field or the first empty one, updates the highlight and passes the index to the listener.
 * getNumber joins the field texts in order. isCompleted accepts seven or eight characters, so the
 * last field is optional.
 */
package com.rennefen.digitalcarkey.app.weight.keyboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rennefen.digitalcarkey.kte.R;

/**
 * @功能描述：车牌号输入框, 7位普通车牌, 第8位新能源
 */
public class InputView extends LinearLayout {
    /**
     * The order of these ids sets each field's index and its position in getNumber.
     */
    private static final int[] FIELD_IDS = {R.id.number_0, R.id.number_1, R.id.number_2, R.id.number_3,
            R.id.number_4, R.id.number_5, R.id.number_6, R.id.number_7};

    private final TextView[] mFields = new TextView[FIELD_IDS.length];
    /**
     * Index of the highlighted field; every select keeps it between 0 and mFields.length - 1.
     */
    private int mSelected;
    private OnFieldSelectedListener mOnFieldSelectedListener;

    public interface OnFieldSelectedListener {
        void onSelected(int index);
    }

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.pwk_input_view, this);
        for (int i = 0; i < FIELD_IDS.length; i++) {
            final int index = i;
            mFields[i] = view.findViewById(FIELD_IDS[i]);
            // index is a separate final copy for each field, so every listener selects its own
            // position.
            mFields[i].setOnClickListener(v -> select(index));
        }
    }

    public void setOnFieldSelectedListener(OnFieldSelectedListener listener) {
        mOnFieldSelectedListener = listener;
    }

    public void performFirstFieldView() {
        // A simulated tap runs the click listener, so select(0) highlights the first field and
        // notifies the listener.
        mFields[0].performClick();
    }

    /**
     * 只能选中已输入的位或下一个空位
     */
    private void select(int index) {
        // Limits the index to the current text length and then to the last field. Example: with
        // three characters entered, tapping field 6 selects field 3; after the eighth input, index
        // 8 becomes 7.
        mSelected = Math.min(Math.min(index, getNumber().length()), mFields.length - 1);
        for (int i = 0; i < mFields.length; i++) {
            mFields[i].setSelected(i == mSelected);
        }
        if (mOnFieldSelectedListener != null) {
            mOnFieldSelectedListener.onSelected(mSelected);
        }
    }

    public void input(String key) {
        mFields[mSelected].setText(key);
        // Moves to the next field; once the last field is filled, the selection stays on it, so
        // more input overwrites it.
        select(mSelected + 1);
    }

    public void delete() {
        // On an empty field, delete first steps back, so it clears the previous character; on
        // field 0 it only clears field 0.
        if (mFields[mSelected].length() == 0 && mSelected > 0) {
            select(mSelected - 1);
        }
        mFields[mSelected].setText("");
        // Selecting again refreshes the highlight and tells the listener the current index after
        // the text changes.
        select(mSelected);
    }

    public void clear() {
        for (TextView field : mFields) {
            field.setText("");
        }
        select(0);
    }

    public String getNumber() {
        StringBuilder number = new StringBuilder();
        for (TextView field : mFields) {
            // Empty fields add nothing, so the length counts filled positions only.
            number.append(field.getText());
        }
        return number.toString();
    }

    public boolean isCompleted() {
        // mFields.length - 1 is 7: seven characters are enough, and eight are also accepted.
        return getNumber().length() >= mFields.length - 1;
    }
}
