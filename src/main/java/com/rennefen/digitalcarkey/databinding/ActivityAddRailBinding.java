/*
 * Binding that exposes a SeekBar and the TextView tvInfo. ActivityAddRailBindingImpl fills both
 * from slots 2 and 3 of its mapped view array.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAddRailBinding extends ViewDataBinding {
    @NonNull
    public final SeekBar seekbar;
    @NonNull
    public final TextView tvInfo;

    public ActivityAddRailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SeekBar seekbar, TextView tvInfo
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.seekbar = seekbar;
        this.tvInfo = tvInfo;
    }
}
