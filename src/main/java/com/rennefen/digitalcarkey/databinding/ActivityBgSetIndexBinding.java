/*
 * Binding that exposes btnSet and five nested bindings, svCommon and four other index sections.
 * Each nested binding gives access to the views of one included layout. The constructor stores
 * them as passed, and ActivityBgSetIndexBindingImpl supplies each one from its own slot in the
 * mapped view array.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBgSetIndexBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSet;
    @NonNull
    public final ViewCommonIndexBinding svCommon;
    @NonNull
    public final ViewHuaweiIndexBinding svHuawei;
    @NonNull
    public final ViewOppoIndexBinding svOppo;
    @NonNull
    public final ViewVivoIndexBinding svVivo;
    @NonNull
    public final ViewXiaomiIndexBinding svXiaomi;

    public ActivityBgSetIndexBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnSet
        , ViewCommonIndexBinding svCommon
        , ViewHuaweiIndexBinding svHuawei
        , ViewOppoIndexBinding svOppo
        , ViewVivoIndexBinding svVivo
        , ViewXiaomiIndexBinding svXiaomi
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSet = btnSet;
        this.svCommon = svCommon;
        this.svHuawei = svHuawei;
        this.svOppo = svOppo;
        this.svVivo = svVivo;
        this.svXiaomi = svXiaomi;
    }
}
