/*
 * Connects the login layout to a LoginRegisterViewModel in both directions. Account and password
 * text flows from the view model's StringObservableField values into the two AutoClearEditText
 * inputs, and typing in those inputs writes back into the same fields. setViewModel, invalidateAll
 * and the field-change callbacks only record what changed, as bits in mDirtyFlags. executeBindings
 * later reads and clears those bits under the object lock and updates only the views whose bits
 * were set. The constructor ends with invalidateAll, so the first pass fills both inputs and
 * attaches the text watchers.
 */
package com.rennefen.digitalcarkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.rennefen.digitalcarkey.BR;
import com.rennefen.digitalcarkey.app.weight.AutoClearEditText;
import com.rennefen.digitalcarkey.kte.R;
import com.rennefen.digitalcarkey.viewmodel.state.LoginRegisterViewModel;

import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

public class FragmentLoginBindingImpl extends FragmentLoginBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its index in the array that mapBindings fills, giving
        // indexes 3 to 10. Indexes 0, 1 and 2 have no entry here; they are the root LinearLayout
        // and the two inputs, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ib_logo, 3);
        sViewsWithIds.put(R.id.btn_login, 4);
        sViewsWithIds.put(R.id.tv_remember, 5);
        sViewsWithIds.put(R.id.tv_protocol, 6);
        sViewsWithIds.put(R.id.tv_regist, 7);
        sViewsWithIds.put(R.id.tv_forget, 8);
        sViewsWithIds.put(R.id.iv_server, 9);
        sViewsWithIds.put(R.id.iv_watch, 10);
    }
    /**
     * Runs when the account input's text changes and copies that text into viewModel.getAccount().
     * If the view model or its account field is null, the edit is dropped. mViewModel is read at
     * call time, so a view model swapped in later through setViewModel receives later edits
     * without rewiring the watcher.
     */
    public InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getAccount()
            //         is viewModel.getAccount().set(callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputAccount);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAccount() != null
            boolean viewModelAccountJavaLangObjectNull = false;
            // viewModel.getAccount()
            StringObservableField viewModelAccount = null;
            // viewModel
            LoginRegisterViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAccount = viewModel.getAccount();

                viewModelAccountJavaLangObjectNull = (viewModelAccount) != (null);
                if (viewModelAccountJavaLangObjectNull) {

                    // Setting the field notifies the binding through the slot-0 registration made
                    // in executeBindings. onChangeAccountField then marks 0x1, and the next pass
                    // writes the same text back into inputAccount.
                    viewModelAccount.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern as the account listener, but it reads inputPassword and writes into
     * viewModel.getPassword(). Edits made while mViewModel is null are not stored anywhere.
     */
    public InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPassword()
            //         is viewModel.getPassword().set(callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputPassword);
            // viewModel.getPassword()
            StringObservableField viewModelPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LoginRegisterViewModel viewModel = mViewModel;
            // viewModel.getPassword() != null
            boolean viewModelPasswordJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {

                    viewModelPassword.set(callbackArg_0);
                }
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): viewModel.getAccount()
        flag 1 (0x2L): viewModel.getPassword()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
    public long mDirtyFlags = -1L;

    public FragmentLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and collects 11 views, indexes 0 to 10, into an array
        // that the three-argument constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable-field slots this binding may register: slot 0 for the
        // account field and slot 1 for the password field, as used by updateRegistration and
        // onFieldChange. Each cast follows the index scheme above; for example, bindings[4] is the
        // btn_login view, cast to Button.
        super(bindingComponent, root, 2
            , (Button) bindings[4]
            , (AutoClearEditText) bindings[1]
            , (AutoClearEditText) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[8]
            , (AppCompatTextView) bindings[6]
            , (TextView) bindings[7]
            , (AppCompatTextView) bindings[5]
            );
        this.inputAccount.setTag(null);
        this.inputPassword.setTag(null);
        this.llRoot.setTag(null);
        // setRootTag stores this binding on the root view after the tags of the three indexed
        // views have been cleared.
        setRootTag(root);
        // invalidateAll sets 0x8, which every mask in executeBindings includes. The first pass
        // therefore reads both fields, fills both inputs and installs the text watchers.
        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the BR.viewmodel id, after routing the value through setViewModel.
        // Any other id changes nothing and returns false. A non-null object of another type makes
        // the cast throw ClassCastException.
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
        // The view model is stored before the dirty bit is set, so the pass scheduled by
        // requestRebind reads the new instance. A null view model is accepted: the next pass
        // unregisters both fields and sets both inputs to null text.
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 selects both the account mask 0xd and the password mask 0xe, so both fields
            // are reread from the new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x8 alone already enables every branch of
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The result is true from the moment a change is recorded until executeBindings resets
            // mDirtyFlags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot number given to updateRegistration: 0 is the account field and 1
        // is the password field. Any other slot returns false, which tells the caller that no
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeAccountField((StringObservableField) object, fieldId);
            case 1 :
                return onChangePasswordField((StringObservableField) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeAccountField(StringObservableField AccountField, int fieldId) {
        // Only a BR._all notification marks 0x1; ObservableField.set sends that id for a
        // whole-value change. Notifications for any other property id return false and leave the
        // flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePasswordField(StringObservableField PasswordField, int fieldId) {
        // Mirrors onChangeAccountField but marks 0x2, which only the password mask 0xe selects.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen in one lock. A change recorded while views are being
        // updated therefore lands in the next pass instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelAccountGet = null;
        String viewModelPasswordGet = null;
        LoginRegisterViewModel viewModel = mViewModel;

        // 0xf covers all four flag bits; when none is set, no field is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8, so the account is reread when its field changed, the view
            // model changed, or everything was invalidated. For example, a password-only change
            // gives 0x2 & 0xd = 0 and skips this block, while setViewModel gives 0x4 & 0xd = 0x4
            // and runs it.
            if ((dirtyFlags & 0xdL) != 0) {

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
                    // Registering the current field in slot 0 routes its later changes to
                    // onChangeAccountField. Registering null drops the previous registration, so a
                    // replaced view model's field no longer triggers rebinds.
                    updateRegistration(0, AccountField);

                    AccountFieldJavaLangObjectNull = (AccountField) != (null);
                    if (AccountFieldJavaLangObjectNull) {

                        AccountFieldGet = AccountField.get();
                    }
                viewModelAccountGet = AccountFieldGet;
            }
            // 0xe is 0x2 | 0x4 | 0x8: the password counterpart of the account mask.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.getPassword()
                    StringObservableField PasswordField = null;
                    // read viewModel.getPassword().get()
                    String PasswordFieldGet = null;
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.getPassword() != null
                    boolean PasswordFieldJavaLangObjectNull = false;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {

                        PasswordField = viewModel.getPassword();
                    }
                    // Slot 1 follows the same registration rules as slot 0, for the password
                    // field.
                    updateRegistration(1, PasswordField);

                    PasswordFieldJavaLangObjectNull = (PasswordField) != (null);
                    if (PasswordFieldJavaLangObjectNull) {

                        PasswordFieldGet = PasswordField.get();
                    }
                viewModelPasswordGet = PasswordFieldGet;
            }
        }
        // This uses the same mask as the read block, so the input is written only when
        // viewModelAccountGet was actually computed. Otherwise it would still be null here and
        // would clear the input.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.inputAccount, viewModelAccountGet);
        }
        // Watchers are attached only on a full invalidate (0x8), not when the view model is
        // swapped, because each listener looks up mViewModel when it fires. The three nulls leave
        // the before, on and after text callbacks unset.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.inputAccount, null, null, null, mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.inputPassword, null, null, null, mboundView2androidTextAttrChanged);
        }
        // Same rule as the account update, using the password mask 0xe.
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.inputPassword, viewModelPasswordGet);
        }
    }
}
