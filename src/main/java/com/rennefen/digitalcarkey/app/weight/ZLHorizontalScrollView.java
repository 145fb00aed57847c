/*
 * A HorizontalScrollView that passes each scroll offset change to one optional callback. The base
 * handling runs first, then the new and old offsets are forwarded unchanged.
 */
package com.rennefen.digitalcarkey.app.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * @功能描述：自定义横向ScrollView,用于监听，滚动等
 */
public class ZLHorizontalScrollView extends HorizontalScrollView {

    public ZLHorizontalScrollView(Context context) {
        this(context, null);
    }

    /**
     * Null means changes are ignored; each call to setOnScrollChange replaces the previous
     * callback.
     */
    private OnScrollChangeI mOnScrollChangeListener;

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener != null) {
            mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChange(OnScrollChangeI onScrollChangeListener) {
        mOnScrollChangeListener = onScrollChangeListener;
    }

    /**
     * Receives the new left and top scroll offsets followed by the previous ones.
     */
    public interface OnScrollChangeI {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public ZLHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZLHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
