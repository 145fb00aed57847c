/*
 * Frame view that inflates its layout as its own children and keeps only the text view tv_desc,
 * whose text setData replaces.
 */
package com.rennefen.digitalcarkey.app.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rennefen.digitalcarkey.kte.R;

/**
 * @功能描述：行程统计项(图标+数值)
 */
public class IconView extends FrameLayout {
    private TextView tv_desc;

    public IconView(Context context) {
        this(context, null);
    }

    public IconView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated views directly under the frame, so the
        // returned view is the frame itself and findViewById searches its children.
        View view = View.inflate(context, R.layout.view_drive_head, this);
        tv_desc = view.findViewById(R.id.tv_desc);
    }

    public void setData(String data) {
        tv_desc.setText(data);
    }
}
