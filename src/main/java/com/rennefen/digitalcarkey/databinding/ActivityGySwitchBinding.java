/*
 * Base binding for a screen with three ZLRadioDesc views, stored as final fields after the
 * ViewDataBinding constructor runs. The subclass takes them from slots 2 to 4 of its bindings
 * array, in gy1, gy2, gy3 order.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.app.weight.ZLRadioDesc;

public abstract class ActivityGySwitchBinding extends ViewDataBinding {
    @NonNull
    public final ZLRadioDesc gy1Radio;
    @NonNull
    public final ZLRadioDesc gy2Radio;
    @NonNull
    public final ZLRadioDesc gy3Radio;

    public ActivityGySwitchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ZLRadioDesc gy1Radio, ZLRadioDesc gy2Radio, ZLRadioDesc gy3Radio
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gy1Radio = gy1Radio;
        this.gy2Radio = gy2Radio;
        this.gy3Radio = gy3Radio;
    }
}
