/*
 * Horizontal, vertically centred settings row that inflates its layout into itself and keeps
 * references to a title, two description texts, three buttons, a SwitchBtn and a radio image. The
 * title and button texts can come from layout attributes at construction, and the setters change
 * the texts later. Each getter for a button, the switch or the radio sets that part VISIBLE before
 * returning it, so asking for a part also shows it. The switch helpers go through getSwitch, so
 * they show the switch too, and setDescBottom shows the bottom description.
 */
package com.rennefen.digitalcarkey.app.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rennefen.digitalcarkey.kte.R;

/**
 * @功能描述：设置项: 标题/描述/底部描述, 按需显示按钮、开关、单选
 */
public class Label51 extends LinearLayout {
    private TextView tv_title;
    private TextView tv_desc;
    private TextView tv_description;
    private TextView btn_1;
    private TextView btn_2;
    private TextView btn_3;
    private SwitchBtn switch_btn;
    private ImageView radio;

    public Label51(Context context) {
        this(context, null);
    }

    public Label51(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Label51(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        View root = View.inflate(context, R.layout.view_lable51, this);

        tv_title = root.findViewById(R.id.tv_title);
        tv_desc = root.findViewById(R.id.tv_desc);
        tv_description = root.findViewById(R.id.tv_description);
        btn_1 = root.findViewById(R.id.btn_1);
        btn_2 = root.findViewById(R.id.btn_2);
        btn_3 = root.findViewById(R.id.btn_3);
        switch_btn = root.findViewById(R.id.switch_btn);
        radio = root.findViewById(R.id.radio);
        // The radio image is set here in code to label51_radio, whatever the layout file gives it.
        radio.setImageResource(R.drawable.label51_radio);

        // 布局给出的文字: 标题、按钮
        TypedArray a = context.obtainStyledAttributes(attrs, com.rennefen.digitalcarkey.R.styleable.Label51);
        // getText returns null for an attribute the layout does not set, and setText(null) shows
        // empty text, so an unset title or button is blank.
        tv_title.setText(a.getText(com.rennefen.digitalcarkey.R.styleable.Label51_l51_title));
        btn_1.setText(a.getText(com.rennefen.digitalcarkey.R.styleable.Label51_l51_btn_1));
        btn_2.setText(a.getText(com.rennefen.digitalcarkey.R.styleable.Label51_l51_btn_2));
        btn_3.setText(a.getText(com.rennefen.digitalcarkey.R.styleable.Label51_l51_btn_3));
        // Recycled after the last read, and no value from the TypedArray is used after this.
        a.recycle();
    }

    public String getTitle() {
        // Converts the shown CharSequence to a String; an empty title gives an empty string.
        return tv_title.getText().toString();
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public String getDesc() {
        return tv_desc.getText().toString();
    }

    public void setDesc(String desc) {
        tv_desc.setText(desc);
    }

    public String getDescBottom() {
        return tv_description.getText().toString();
    }

    public void setDescBottom(String desc) {
        tv_description.setText(desc);
        // The bottom description is made visible even when desc is empty, and no method here hides
        // it again.
        tv_description.setVisibility(VISIBLE);
    }

    public void setSwitchNoEvent(boolean checked) {
        // Calls SwitchBtn.setCheck with false as its second argument; because it goes through
        // getSwitch, the switch is also made visible.
        getSwitch().setCheck(checked, false);
    }

    public void setOnCheckedListener(CompoundButton.OnCheckedChangeListener listener) {
        // The listener is stored on the SwitchBtn through setMyCheckedListener, and this call also
        // makes the switch visible.
        getSwitch().setMyCheckedListener(listener);
    }

    // 调用方用到的部件才显示
    private <T extends View> T shown(T view) {
        // Sets the view VISIBLE and returns the same instance, so each getter can show its part
        // and return it in one expression.
        view.setVisibility(VISIBLE);
        return view;
    }

    public TextView getBtn_1() {
        return shown(btn_1);
    }

    public TextView getBtn_2() {
        return shown(btn_2);
    }

    public TextView getBtn_3() {
        return shown(btn_3);
    }

    public SwitchBtn getSwitch() {
        return shown(switch_btn);
    }

    public ImageView getRadio() {
        return shown(radio);
    }
}
