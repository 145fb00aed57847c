/*
 * Binding that exposes one Label51 view, lDeleteUser. The constructor hands the common arguments
 * to ViewDataBinding and keeps the view reference.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.app.weight.Label51;

public abstract class ActivityAccountSafeBinding extends ViewDataBinding {
    @NonNull
    public final Label51 lDeleteUser;

    public ActivityAccountSafeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Label51 lDeleteUser
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lDeleteUser = lDeleteUser;
    }
}
