/*
 * Turns a string of key characters into rows of TextViews and reports each tap to the
 * OnKeyListener. show clears and rebuilds everything, so one view serves every key set the
 * controller passes in.
 */
package com.rennefen.digitalcarkey.app.weight.keyboard.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennefen.digitalcarkey.kte.R;

/**
 * @功能描述：车牌键盘, 每行10键, 末尾删除键
 */
public class KeyboardView extends LinearLayout {
    private static final int COLUMNS = 10;

    private float mCNTextSize = 16f;
    private float mENTextSize = 16f;
    private OnKeyListener mOnKeyListener;

    public interface OnKeyListener {
        /**
         * @param key 按键字符, null 为删除
         */
        void onKey(String key);
    }

    public KeyboardView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setOnKeyListener(OnKeyListener listener) {
        mOnKeyListener = listener;
    }

    public void setCNTextSize(float size) {
        mCNTextSize = size;
    }

    public void setENTextSize(float size) {
        mENTextSize = size;
    }

    public void show(String keys, boolean cn) {
        removeAllViews();
        LinearLayout row = null;
        // Runs one step past the last character to add the delete key, which reports null. The 31
        // province keys therefore give rows of 10, 10, 10 and 2.
        for (int i = 0; i <= keys.length(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                addView(row, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            String key = i < keys.length() ? String.valueOf(keys.charAt(i)) : null;
            TextView view = new TextView(getContext());
            if (key == null) {
                view.setText(R.string.delete);
            } else {
                view.setText(key);
                view.setTextSize(cn ? mCNTextSize : mENTextSize);
            }
            // key is captured per view, so each click reports its own character.
            view.setOnClickListener(v -> {
                if (mOnKeyListener != null) {
                    mOnKeyListener.onKey(key);
                }
            });
            // Zero width with weight 1 splits each row evenly, so a short last row gets wider
            // keys.
            row.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
