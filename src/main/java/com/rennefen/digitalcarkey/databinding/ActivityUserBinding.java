/*
 * Holds the views of one layout as final public fields, so activity code reaches them without
 * lookups: a logout button, an icon ImageView and six Label51 rows. The constructor passes the
 * binding component, root view and observed-field count to ViewDataBinding and then stores each
 * view. Its parameter order is the order in which any subclass must supply them.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.app.weight.Label51;

public abstract class ActivityUserBinding extends ViewDataBinding {
    @NonNull
    public final Button btnLogout;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final Label51 lAccountSafe;
    @NonNull
    public final Label51 lAvatar;
    @NonNull
    public final Label51 lDevice;
    @NonNull
    public final Label51 lEmail;
    @NonNull
    public final Label51 lNickname;
    @NonNull
    public final Label51 lSound;

    public ActivityUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnLogout, ImageView ivIcon, Label51 lAccountSafe, Label51 lAvatar, Label51 lDevice, Label51 lEmail, Label51 lNickname, Label51 lSound
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogout = btnLogout;
        this.ivIcon = ivIcon;
        this.lAccountSafe = lAccountSafe;
        this.lAvatar = lAvatar;
        this.lDevice = lDevice;
        this.lEmail = lEmail;
        this.lNickname = lNickname;
        this.lSound = lSound;
    }
}
