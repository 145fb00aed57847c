/*
 * Tip bar that inflates its layout into itself and fills three text views (tip, description and
 * help) in one call. setTip changes only the texts, never visibility. showNormal hides the whole
 * bar.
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
 * @功能描述：首页顶部提示条
 */
public class ZLTipView extends FrameLayout {
    private TextView tv_tip;
    private TextView tv_desc;
    private TextView tv_help;

    public ZLTipView(Context context) {
        this(context, null);
    }

    public ZLTipView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZLTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.view_gps_tip, this);
        tv_tip = view.findViewById(R.id.tv_tip);
        tv_desc = view.findViewById(R.id.tv_desc);
        tv_help = view.findViewById(R.id.tv_help);
    }

    public void setTip(String tip, String desc, String help) {
        tv_tip.setText(tip);
        tv_desc.setText(desc);
        tv_help.setText(help);
    }

    public void showNormal() {
        // GONE also removes the bar from layout, so the views after it move into its space; no
        // method here makes it visible again.
        setVisibility(GONE);
    }
}
