/*
 * A Material switch whose checked state can be changed from code with or without notifying a
 * listener. Each constructor installs an internal listener that forwards changes to the one given
 * to setMyCheckedListener. setCheck detaches that internal listener around setChecked when no
 * event is wanted, then puts it back. Callers should register through setMyCheckedListener,
 * because setCheck replaces whatever was passed to setOnCheckedChangeListener.
 */
package com.rennefen.digitalcarkey.app.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * 可在代码中切换状态而不触发回调的开关
 */

public class SwitchBtn extends SwitchMaterial {
    /**
     * 是否需要事件回调
     */
    private boolean _needEvent = false;

    /**
     * Receives forwarded changes; while null, changes are still applied but nobody is told.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = null;

    /**
     * 为了监听默认事件用的
     */
    private CompoundButton.OnCheckedChangeListener _checkListener = (buttonView, isChecked) -> {
        if (mOnCheckedChangeListener != null)
            mOnCheckedChangeListener.onCheckedChanged(buttonView, isChecked);//将checkBox传给listener
    };

    public SwitchBtn(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setOnCheckedChangeListener(_checkListener);
    }

    /**
     * With needEvent false the listener is removed first, so setChecked updates the switch
     * silently.
     */
    public void setCheck(boolean check, boolean needEvent) {
        if (!needEvent) {
            setOnCheckedChangeListener(null);
        }
        this.setChecked(check);
        // Reinstalls forwarding in both cases, which also replaces any listener set directly on
        // the switch.
        setOnCheckedChangeListener(_checkListener);
    }


    public void setMyCheckedListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }

    public SwitchBtn(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SwitchBtn(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
