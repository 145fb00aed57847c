/*
 * Holds the single bind Button of one layout as a non-null final field.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityNfcBindBinding extends ViewDataBinding {
    @NonNull
    public final Button btnBind;

    public ActivityNfcBindBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnBind
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBind = btnBind;
    }
}
