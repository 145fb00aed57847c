/*
 * Edit field whose right compound slot is recomputed by updateClear on every text and focus
 * change. onTouchEvent treats a finger lifted over that slot as a request to clear.
 */
package com.rennefen.digitalcarkey.app.weight;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * @功能描述：有内容且获得焦点时右侧显示清除图标, 点击清空
 */
public class AutoClearEditText extends AppCompatEditText {
    private Drawable mClear;

    public AutoClearEditText(Context context) {
        this(context, null);
    }

    public AutoClearEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mClear = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // setCompoundDrawables draws with the bounds already set on the drawable, so the bounds
        // are set to the icon's intrinsic size here.
        mClear.setBounds(0, 0, mClear.getIntrinsicWidth(), mClear.getIntrinsicHeight());
        updateClear();
    }

    private void updateClear() {
        // onTextChanged can run from the superclass constructor before mClear is assigned.
        if (mClear == null) {
            return;
        }
        Drawable[] d = getCompoundDrawables();
        // Keeps the other three slots and replaces the right one every time, so any right drawable
        // set elsewhere is overwritten.
        setCompoundDrawables(d[0], d[1], hasFocus() && length() > 0 ? mClear : null, d[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClear();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is the icon's width to the left of the right padding, with the padding
        // included. For width 600, padding 20 and an icon of 48, x from 532 counts. The event is
        // consumed, and setText triggers onTextChanged, which hides the icon.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - mClear.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
