/*
 * Declares the views of a form with account, verification-code and password inputs, a CodeView, a
 * submit Button and a ConstraintLayout root. It also declares the LoginRegisterViewModel variable
 * the layout binds to. The constructor stores each view in a final field. The view model lives in
 * the @Bindable field mViewModel, which the subclass sets through setViewModel and callers read
 * through getViewModel.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.app.weight.AutoClearEditText;
import com.rennefen.digitalcarkey.app.weight.CodeView;
import com.rennefen.digitalcarkey.viewmodel.state.LoginRegisterViewModel;

public abstract class FragmentRegistOrForgetBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final CodeView codeView;
    @NonNull
    public final AutoClearEditText inputAccount;
    @NonNull
    public final AutoClearEditText inputVerify;
    @NonNull
    public final AutoClearEditText inputPassword;
    @NonNull
    public final ConstraintLayout constraintRoot;
    @Bindable
    public LoginRegisterViewModel mViewModel;

    public FragmentRegistOrForgetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnSubmit
        , CodeView codeView
        , AutoClearEditText inputAccount
        , AutoClearEditText inputVerify
        , AutoClearEditText inputPassword
        , ConstraintLayout constraintRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.codeView = codeView;
        this.inputAccount = inputAccount;
        this.inputVerify = inputVerify;
        this.inputPassword = inputPassword;
        this.constraintRoot = constraintRoot;
    }
    /**
     * FragmentRegistOrForgetBindingImpl implements this by storing the value in mViewModel,
     * setting its view-model dirty bit and requesting a rebind.
     */
    public abstract void setViewModel(@Nullable LoginRegisterViewModel viewModel);
    @Nullable
    public LoginRegisterViewModel getViewModel() {
        return mViewModel;
    }
}
