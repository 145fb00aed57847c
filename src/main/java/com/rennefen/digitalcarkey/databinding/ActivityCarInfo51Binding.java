/*
 * Exposes a save Button, a Label51 and a PlateNoView of one layout as final, non-null fields over
 * ViewDataBinding.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.app.weight.Label51;
import com.rennefen.digitalcarkey.app.weight.PlateNoView;

public abstract class ActivityCarInfo51Binding extends ViewDataBinding {
    @NonNull
    public final Button btnSave;
    @NonNull
    public final Label51 lPlate;
    @NonNull
    public final PlateNoView plateNoView;

    /**
     * The argument order (button, label, plate view) must match the subclass's call. A swap of two
     * arguments of different types fails as a type error, not silently.
     */
    public ActivityCarInfo51Binding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnSave, Label51 lPlate, PlateNoView plateNoView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.lPlate = lPlate;
        this.plateNoView = plateNoView;
    }
}
