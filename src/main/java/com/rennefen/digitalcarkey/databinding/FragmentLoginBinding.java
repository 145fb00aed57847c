/*
 * Holds the views of a screen with a button, two AutoClearEditText inputs, three image views, a
 * root LinearLayout and four text views, all stored once as final fields by the constructor.
 * Alongside them it carries a LoginRegisterViewModel variable for the layout. The field is read
 * through getViewModel, while setViewModel is left abstract for the concrete binding class to
 * implement.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.app.weight.AutoClearEditText;
import com.rennefen.digitalcarkey.viewmodel.state.LoginRegisterViewModel;

public abstract class FragmentLoginBinding extends ViewDataBinding {
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final AutoClearEditText inputAccount;
    @NonNull
    public final AutoClearEditText inputPassword;
    @NonNull
    public final ImageView ibLogo;
    @NonNull
    public final ImageView ivServer;
    @NonNull
    public final ImageView ivWatch;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final TextView tvForget;
    @NonNull
    public final AppCompatTextView tvProtocol;
    @NonNull
    public final TextView tvRegist;
    @NonNull
    public final AppCompatTextView tvRemember;
    @Bindable
    protected LoginRegisterViewModel mViewModel;

    public FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnLogin
        , AutoClearEditText inputAccount
        , AutoClearEditText inputPassword
        , ImageView ibLogo
        , ImageView ivServer
        , ImageView ivWatch
        , LinearLayout llRoot
        , TextView tvForget
        , AppCompatTextView tvProtocol
        , TextView tvRegist
        , AppCompatTextView tvRemember
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.inputAccount = inputAccount;
        this.inputPassword = inputPassword;
        this.ibLogo = ibLogo;
        this.ivServer = ivServer;
        this.ivWatch = ivWatch;
        this.llRoot = llRoot;
        this.tvForget = tvForget;
        this.tvProtocol = tvProtocol;
        this.tvRegist = tvRegist;
        this.tvRemember = tvRemember;
    }
    public abstract void setViewModel(@Nullable LoginRegisterViewModel viewModel);
    @Nullable
    public LoginRegisterViewModel getViewModel() {
        return mViewModel;
    }
}
