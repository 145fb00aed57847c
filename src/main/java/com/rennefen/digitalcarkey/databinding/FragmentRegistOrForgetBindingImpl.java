/*
 * Keeps a LoginRegisterViewModel and the form's three text inputs in step in both directions.
 * executeBindings copies the view model's account, verify-code and new-password
 * StringObservableField values into inputAccount, inputVerify and inputPassword. Three
 * InverseBindingListener instances copy user edits back into those same fields. Field changes,
 * view-model swaps and full invalidation each set one bit in mDirtyFlags; executeBindings
 * snapshots and clears the bits under the lock and refreshes only the inputs whose masks match.
 * The constructor maps seven views, wraps slot 4 in a ToolbarBinding and calls invalidateAll so
 * the first pass fills every input and attaches the watchers.
 */
package com.rennefen.digitalcarkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.rennefen.digitalcarkey.BR;
import com.rennefen.digitalcarkey.app.weight.AutoClearEditText;
import com.rennefen.digitalcarkey.app.weight.CodeView;
import com.rennefen.digitalcarkey.kte.R;
import com.rennefen.digitalcarkey.viewmodel.state.LoginRegisterViewModel;

import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

public class FragmentRegistOrForgetBindingImpl extends FragmentRegistOrForgetBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only code_msg (5) and btn_submit (6) come from ids. Slots 0 to 4 are the root, the three
        // inputs and the toolbar view, matching the casts and tag clearing in the constructor.
        sViewsWithIds.put(R.id.code_msg, 5);
        sViewsWithIds.put(R.id.btn_submit, 6);
    }
    /**
     * Copies inputAccount's current text into viewModel.getAccount() whenever the text changes.
     * The edit is dropped if the view model or that field is null. mViewModel is read at call
     * time, so a later setViewModel takes effect without rewiring the watcher.
     */
    public InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getAccount()
            //         is viewModel.getAccount().set(callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputAccount);
            // viewModel.getAccount()
            StringObservableField viewModelAccount = null;
            // viewModel
            LoginRegisterViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAccount() != null
            boolean viewModelAccountJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAccount = viewModel.getAccount();

                viewModelAccountJavaLangObjectNull = (viewModelAccount) != (null);
                if (viewModelAccountJavaLangObjectNull) {

                    viewModelAccount.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies inputVerify's text into viewModel.getVerifyCode(), with the same null handling as the
     * account listener.
     */
    public InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getVerifyCode()
            //         is viewModel.getVerifyCode().set(callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputVerify);
            // viewModel.getVerifyCode()
            StringObservableField viewModelVerifyCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LoginRegisterViewModel viewModel = mViewModel;
            // viewModel.getVerifyCode() != null
            boolean viewModelVerifyCodeJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelVerifyCode = viewModel.getVerifyCode();

                viewModelVerifyCodeJavaLangObjectNull = (viewModelVerifyCode) != (null);
                if (viewModelVerifyCodeJavaLangObjectNull) {

                    viewModelVerifyCode.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies inputPassword's text into viewModel.getNewPassword(), so this form's password input
     * is paired with the new-password field here and in executeBindings alike.
     */
    public InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getNewPassword()
            //         is viewModel.getNewPassword().set(callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputPassword);
            // viewModel.getNewPassword()
            StringObservableField viewModelNewPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LoginRegisterViewModel viewModel = mViewModel;
            // viewModel.getNewPassword() != null
            boolean viewModelNewPasswordJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelNewPassword = viewModel.getNewPassword();

                viewModelNewPasswordJavaLangObjectNull = (viewModelNewPassword) != (null);
                if (viewModelNewPasswordJavaLangObjectNull) {

                    viewModelNewPassword.set(callbackArg_0);
                }
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): viewModel.getAccount()
        flag 1 (0x2L): viewModel.getNewPassword()
        flag 2 (0x4L): viewModel.getVerifyCode()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
    public long mDirtyFlags = -1L;
    @Nullable
    public final ToolbarBinding mboundView4;

    public FragmentRegistOrForgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the size of the bindings array, indexes 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragmentRegistOrForgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable-field slots: 0 for the account, 1 for the new password and
        // 2 for the verify code, the same numbers used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (Button) bindings[6]
            , (CodeView) bindings[5]
            , (AutoClearEditText) bindings[1]
            , (AutoClearEditText) bindings[2]
            , (AutoClearEditText) bindings[3]
            , (ConstraintLayout) bindings[0]
            );
        this.inputAccount.setTag(null);
        this.inputVerify.setTag(null);
        this.inputPassword.setTag(null);
        // If slot 4 was not found, mboundView4 stays null instead of binding a null view.
        this.mboundView4 = bindings[4] != null ? ToolbarBinding.bind((View) bindings[4]) : null;
        this.constraintRoot.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x10, which every mask in executeBindings includes, so the first pass
        // fills all three inputs and attaches all three watchers.
        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.viewmodel, after delegating to setViewModel; any other id
        // returns false and changes nothing.
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (BR.viewmodel == variableId) {
            setViewModel((LoginRegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginRegisterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 is part of the masks 0x19, 0x1a and 0x1c, so all three fields are reread and
            // re-registered against the new view model. A null view model clears all three inputs
            // and drops all three registrations.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, since 0x10 alone already enables every branch.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 holds the getNewPassword field even though its handler is onChangePasswordField,
        // and slot 2 holds the getVerifyCode field. Unknown slots return false, so no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeAccountField((StringObservableField) object, fieldId);
            case 1 :
                return onChangePasswordField((StringObservableField) object, fieldId);
            case 2 :
                return onChangeVerifyField((StringObservableField) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeAccountField(StringObservableField AccountField, int fieldId) {
        // Only BR._all, the id sent when the field's value is replaced as a whole, marks 0x1; any
        // other property id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePasswordField(StringObservableField PasswordField, int fieldId) {
        // Marks 0x2, the new-password bit that only the mask 0x1a selects.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVerifyField(StringObservableField VerifyField, int fieldId) {
        // Marks 0x4, the verify-code bit that only the mask 0x1c selects.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset under one lock, so changes recorded during this pass are
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelAccountGet = null;
        String viewModelPasswordGet = null;
        String viewModelVerifyGet = null;
        LoginRegisterViewModel viewModel = mViewModel;

        // 0x1f covers all five flag bits.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x1 | 0x8 | 0x10. For example, after setViewModel the flags are 0x8, and 0x8
            // & 0x19 = 0x8, so the account is reread. A verify-code-only change gives 0x4 & 0x19 =
            // 0 and skips this block.
            if ((dirtyFlags & 0x19L) != 0) {

                    // read viewModel.getAccount()
                    StringObservableField AccountField = null;
                    // read viewModel.getAccount().get()
                    String AccountFieldGet = null;
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.getAccount() != null
                    boolean AccountFieldJavaLangObjectNull = false;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {

                        AccountField = viewModel.getAccount();
                    }
                    // Registering slot 0 routes later account changes to onChangeAccountField;
                    // registering null drops the old view model's field.
                    updateRegistration(0, AccountField);

                    AccountFieldJavaLangObjectNull = (AccountField) != (null);
                    if (AccountFieldJavaLangObjectNull) {

                        AccountFieldGet = AccountField.get();
                    }
                viewModelAccountGet = AccountFieldGet;
            }
            // 0x1a is 0x2 | 0x8 | 0x10, the new-password mask.
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read viewModel.getNewPassword()
                    StringObservableField PasswordField = null;
                    // read viewModel.getNewPassword().get()
                    String PasswordFieldGet = null;
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.getNewPassword() != null
                    boolean PasswordFieldJavaLangObjectNull = false;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {

                        PasswordField = viewModel.getNewPassword();
                    }
                    // Slot 1 is bound to the new-password field, whose changes reach
                    // onChangePasswordField and set 0x2.
                    updateRegistration(1, PasswordField);

                    PasswordFieldJavaLangObjectNull = (PasswordField) != (null);
                    if (PasswordFieldJavaLangObjectNull) {

                        PasswordFieldGet = PasswordField.get();
                    }
                viewModelPasswordGet = PasswordFieldGet;
            }
            // 0x1c is 0x4 | 0x8 | 0x10, the verify-code mask.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewModel.getVerifyCode()
                    StringObservableField VerifyField = null;
                    // read viewModel.getVerifyCode().get()
                    String VerifyFieldGet = null;
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.getVerifyCode() != null
                    boolean VerifyFieldJavaLangObjectNull = false;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {

                        VerifyField = viewModel.getVerifyCode();
                    }
                    // Slot 2 is bound to the verify-code field, whose changes reach
                    // onChangeVerifyField and set 0x4.
                    updateRegistration(2, VerifyField);

                    VerifyFieldJavaLangObjectNull = (VerifyField) != (null);
                    if (VerifyFieldJavaLangObjectNull) {

                        VerifyFieldGet = VerifyField.get();
                    }
                viewModelVerifyGet = VerifyFieldGet;
            }
        }
        // Each setText reuses its read mask, so an input is written only when its value was
        // computed in this pass; otherwise a null would clear it.
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.inputAccount, viewModelAccountGet);
        }
        // Watchers are attached only on a full invalidate, because each listener finds the current
        // view model when it fires. The three nulls leave the before, on and after text callbacks
        // unset.
        if ((dirtyFlags & 0x10L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.inputAccount, null, null, null, mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.inputVerify, null, null, null, mboundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.inputPassword, null, null, null, mboundView3androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.inputVerify, viewModelVerifyGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.inputPassword, viewModelPasswordGet);
        }
    }
}
