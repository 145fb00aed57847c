/*
 * Exposes nine Label51 views of one layout as final fields over ViewDataBinding. A subclass
 * resolves them from the inflated tree and passes them to the constructor.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.app.weight.Label51;

public abstract class ActivityCarSetBinding extends ViewDataBinding {
    @NonNull
    public final Label51 lConfig;
    @NonNull
    public final Label51 lDeleteCar;
    @NonNull
    public final Label51 lEditCar;
    @NonNull
    public final Label51 lGc;
    @NonNull
    public final Label51 lGps;
    @NonNull
    public final Label51 lGy;
    @NonNull
    public final Label51 lNfc;
    @NonNull
    public final Label51 lTimeZone;
    @NonNull
    public final Label51 lTransUser;

    /**
     * All nine arguments share the type Label51. Passing them in a different order would still
     * compile but wire the wrong views, so the subclass must keep this alphabetical order exactly.
     */
    public ActivityCarSetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Label51 lConfig
        , Label51 lDeleteCar
        , Label51 lEditCar
        , Label51 lGc
        , Label51 lGps
        , Label51 lGy
        , Label51 lNfc
        , Label51 lTimeZone
        , Label51 lTransUser
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lConfig = lConfig;
        this.lDeleteCar = lDeleteCar;
        this.lEditCar = lEditCar;
        this.lGc = lGc;
        this.lGps = lGps;
        this.lGy = lGy;
        this.lNfc = lNfc;
        this.lTimeZone = lTimeZone;
        this.lTransUser = lTransUser;
    }
}
