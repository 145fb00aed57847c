/*
 * An overlay that shows plate, code and terminal labels and lets the user type a six-character
 * code, which is sent as a BLE command. The constructor inflates the layout, binds the views and
 * wires the buttons. Cancel hides the view, and the root gets an empty click handler. Send
 * validates the input and builds the command string. setCode fills the labels, and show switches
 * between VISIBLE and GONE.
 */
package com.rennefen.digitalcarkey.app.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.rennefen.digitalcarkey.app.ble.BleOperate;
import com.rennefen.digitalcarkey.kte.R;

/**
 * @功能描述：蓝牙认证码输入,自定义View
 */
public class VerifyBleView extends FrameLayout {
    private TextView tv_plate;
    private TextView tv_code;
    private EditText et_code;
    private TextView tv_ter;
    private TextView tv_send;

    public VerifyBleView(@NonNull Context context) {
        this(context, null);
    }

    public void setCode(String code, String plate, String terminal) {
        tv_plate.setText(plate);
        tv_code.setText(code);
        tv_ter.setText(terminal);
    }

    public void show(boolean isShow) {
        setVisibility(isShow ? VISIBLE : GONE);
    }

    public VerifyBleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyBleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.view_ble_verify, this);

        tv_plate = view.findViewById(R.id.tv_plate);
        tv_code = view.findViewById(R.id.tv_code);
        tv_send = view.findViewById(R.id.tv_send);
        tv_ter = view.findViewById(R.id.tv_ter);
        et_code = view.findViewById(R.id.et_code);

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> show(false));
        // An empty handler still makes the root clickable, so taps on the overlay are consumed
        // rather than reaching views behind it.
        view.setOnClickListener(v -> {
        });

        tv_send.setOnClickListener(v -> {
            String code = et_code.getText().toString().trim();
            // Only exactly six characters after trimming are sent; anything else just shows a
            // toast.
            if (code.length() == 6) {
                // Each character is preceded by "0" and placed between a fixed prefix and suffix,
                // e.g. "123456" becomes "245206" + "010203040506" + "24".
                String s = "245206" +
                        "0" + code.charAt(0)
                        + "0" + code.charAt(1)
                        + "0" + code.charAt(2)
                        + "0" + code.charAt(3)
                        + "0" + code.charAt(4)
                        + "0" + code.charAt(5)
                        + "24";
                BleOperate.Companion.getInstance().sendCommand(s);
            } else {
                ToastUtils.showShort("请输入6位认证码");
            }
        });
    }


}
