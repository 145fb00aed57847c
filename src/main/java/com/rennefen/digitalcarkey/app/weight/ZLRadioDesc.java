/*
 * Single-choice row with a title and a radio image. The checked state is kept only as the image
 * view's selected flag, and the drawable decides how each state looks. The title comes from the
 * standard android:text attribute in the layout, or from a string resource passed to setTitle.
 */
package com.rennefen.digitalcarkey.app.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.rennefen.digitalcarkey.kte.R;

/**
 * @功能描述：带标题的单选项
 */
public class ZLRadioDesc extends FrameLayout {
    private TextView tv_title;
    private ImageView radio;

    public ZLRadioDesc(Context context) {
        this(context, null);
    }

    public ZLRadioDesc(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZLRadioDesc(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.view_radio_desc, this);
        tv_title = view.findViewById(R.id.tv_title);
        radio = view.findViewById(R.id.radio);
        // Only android:text is requested, so index 0 refers to that one attribute; if the layout
        // does not set it, getText returns null and the title is blank.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        tv_title.setText(a.getText(0));
        a.recycle();
    }

    public void setChecked(boolean checked) {
        // Uses View.setSelected rather than a checkable widget, so no click handling or listener
        // is attached to the state.
        radio.setSelected(checked);
    }

    public void setTitle(@StringRes int title) {
        tv_title.setText(title);
    }
}
