/*
 * Holds typed references to the views of one layout: an avatar ImageView, the account and record
 * TextViews, six Label51 rows, an info LinearLayout and the RelativeLayout root. The constructor
 * passes the binding component, root view and local field count to ViewDataBinding, then stores
 * each view in a final field that stays fixed for the binding's life. This type declares no
 * bindable variables.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.app.weight.Label51;

public abstract class FragmentMine51Binding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final Label51 lAbout;
    @NonNull
    public final Label51 lCarList;
    @NonNull
    public final Label51 lHelp;
    @NonNull
    public final Label51 lLanguage;
    @NonNull
    public final Label51 lRun;
    @NonNull
    public final Label51 lShare;
    @NonNull
    public final LinearLayout llInfo;
    @NonNull
    public final RelativeLayout relativeRootLayout;
    @NonNull
    public final TextView tvAccount;
    @NonNull
    public final TextView tvRecord;

    public FragmentMine51Binding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivAvatar
        , Label51 lAbout
        , Label51 lCarList
        , Label51 lHelp
        , Label51 lLanguage
        , Label51 lRun
        , Label51 lShare
        , LinearLayout llInfo
        , RelativeLayout relativeRootLayout
        , TextView tvAccount
        , TextView tvRecord
    ) {
        // The base class needs these three values before any view field is assigned;
        // FragmentMine51BindingImpl passes 0 for the field count because the layout has no
        // observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.lAbout = lAbout;
        this.lCarList = lCarList;
        this.lHelp = lHelp;
        this.lLanguage = lLanguage;
        this.lRun = lRun;
        this.lShare = lShare;
        this.llInfo = llInfo;
        this.relativeRootLayout = relativeRootLayout;
        this.tvAccount = tvAccount;
        this.tvRecord = tvRecord;
    }
}
