/*
 * Binding that exposes btnConfirm, seven CheckBoxes cb0 to cb6, and two WheelViews from the
 * contrarywind library, wvHour and wvMinute. The constructor forwards the common arguments to
 * ViewDataBinding and stores each view. The arguments are positional, so the seven boxes must be
 * passed in cb0 to cb6 order to land in the matching fields.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.contrarywind.view.WheelView;

public abstract class ActivityAddTimerStartBinding extends ViewDataBinding {
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final CheckBox cb0;
    @NonNull
    public final CheckBox cb1;
    @NonNull
    public final CheckBox cb2;
    @NonNull
    public final CheckBox cb3;
    @NonNull
    public final CheckBox cb4;
    @NonNull
    public final CheckBox cb5;
    @NonNull
    public final CheckBox cb6;
    @NonNull
    public final WheelView wvHour;
    @NonNull
    public final WheelView wvMinute;

    public ActivityAddTimerStartBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnConfirm
        , CheckBox cb0
        , CheckBox cb1
        , CheckBox cb2
        , CheckBox cb3
        , CheckBox cb4
        , CheckBox cb5
        , CheckBox cb6
        , WheelView wvHour
        , WheelView wvMinute
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.cb0 = cb0;
        this.cb1 = cb1;
        this.cb2 = cb2;
        this.cb3 = cb3;
        this.cb4 = cb4;
        this.cb5 = cb5;
        this.cb6 = cb6;
        this.wvHour = wvHour;
        this.wvMinute = wvMinute;
    }
}
