/*
 * Binds a car control layout whose many id'd views are handed to the base class, and whose text
 * views tvCarNumber and tvMac show the plate number and MAC address from CarViewModel's carKeyInfo
 * LiveData. setViewModel or a LiveData change raises a dirty bit and requests a rebind.
 * executeBindings then snapshots and clears the bits, re-registers the LiveData observer in slot
 * 0, reads the current CarKeyInfo and writes both strings. The bits are 0x1 for the LiveData
 * value, 0x2 for the view model and 0x4 for a full invalidation.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rennefen.digitalcarkey.BR;
import com.rennefen.digitalcarkey.kte.R;

public class ActivityCarTldBindingImpl extends ActivityCarTldBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 and 4 are missing from this map; they are the two text views the bindings write
        // to, which mapBindings finds by their tags and whose tags the constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_car, 2);
        sViewsWithIds.put(R.id.iv_ble_icon, 5);
        sViewsWithIds.put(R.id.tv_rssi, 6);
        sViewsWithIds.put(R.id.ll_gy, 7);
        sViewsWithIds.put(R.id.iv_gy, 8);
        sViewsWithIds.put(R.id.tv_auto_gy, 9);
        sViewsWithIds.put(R.id.tv_gy, 10);
        sViewsWithIds.put(R.id.ll_gy_model, 11);
        sViewsWithIds.put(R.id.tv_gy_model, 12);
        sViewsWithIds.put(R.id.ll_gy_state, 13);
        sViewsWithIds.put(R.id.tv_3v, 14);
        sViewsWithIds.put(R.id.tld_iv_acc, 15);
        sViewsWithIds.put(R.id.tld_ll_xc_model, 16);
        sViewsWithIds.put(R.id.tld_iv_xc, 17);
        sViewsWithIds.put(R.id.tld_ll_break_lock, 18);
        sViewsWithIds.put(R.id.tld_iv_break_lock, 19);
        sViewsWithIds.put(R.id.tv_lock, 20);
        sViewsWithIds.put(R.id.tv_unlock, 21);
        sViewsWithIds.put(R.id.tv_trunk, 22);
        sViewsWithIds.put(R.id.tv_found, 23);
        sViewsWithIds.put(R.id.tv_window_up, 24);
        sViewsWithIds.put(R.id.tv_window_down, 25);
        sViewsWithIds.put(R.id.tv_change, 26);
        sViewsWithIds.put(R.id.tv_set, 27);
        sViewsWithIds.put(R.id.tv_net, 28);
        sViewsWithIds.put(R.id.tv_common, 29);
        sViewsWithIds.put(R.id.tv_delete, 30);
        sViewsWithIds.put(R.id.rv_log, 31);
        sViewsWithIds.put(R.id.btn_clear, 32);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @Nullable
    public final com.rennefen.digitalcarkey.databinding.ToolbarBinding mboundView1;

    public ActivityCarTldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirty-three slots give indices 0 to 32, the highest id'd slot being btn_clear at 32.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    public ActivityCarTldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used for the carKeyInfo LiveData registered at index
        // 0 in executeBindings; bindings[3] and bindings[4] land in the tvCarNumber and tvMac
        // positions of the argument list.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[32]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (bindings[1] != null) ? com.rennefen.digitalcarkey.databinding.ToolbarBinding.bind((android.view.View) bindings[1]) : null;
        // These two views are the only ones executeBindings writes to; their tags are cleared once
        // the array has been mapped.
        this.tvCarNumber.setTag(null);
        this.tvMac.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full refresh and falls inside the 0x7 mask that executeBindings
                // tests, so the next pass rereads the view model even if no variable changed.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.carViewModel is accepted, and its value is cast to CarViewModel, so a value of
        // another type throws ClassCastException; any other id returns false.
        if (BR.carViewModel == variableId) {
            setViewModel((com.rennefen.digitalcarkey.viewmodel.state.CarViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.rennefen.digitalcarkey.viewmodel.state.CarViewModel ViewModel) {
        // The field is written before the flag is raised, so the rebind that follows reads the new
        // model; null is allowed and makes the next pass set both texts to null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of this binding's own properties, then schedules executeBindings.
        notifyPropertyChanged(BR.carViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the carKeyInfo LiveData registered in executeBindings; no other id
            // is watched, so other ids fall through to false.
            case 0 :
                return onChangeViewModelCarKeyInfo((androidx.lifecycle.MutableLiveData<com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCarKeyInfo(androidx.lifecycle.MutableLiveData<com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo> ViewModelCarKeyInfo, int fieldId) {
        // Only a whole-value change (BR._all) raises bit 0x1; returning true tells the base class
        // the binding is dirty, so it schedules a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits under one lock means a change that arrives during this
        // pass raises a fresh bit and triggers another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCarKeyInfoPlateNo = null;
        java.lang.String viewModelCarKeyInfoMacAddress = null;
        com.rennefen.digitalcarkey.viewmodel.state.CarViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo> viewModelCarKeyInfo = null;
        com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo viewModelCarKeyInfoGetValue = null;

        // Every bit in use lies within 0x7, so any pending change rereads the whole chain; for
        // example, after setViewModel alone dirtyFlags is 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.carKeyInfo
                    viewModelCarKeyInfo = viewModel.getCarKeyInfo();
                }
                // Runs even when the LiveData is null, so an observer on a previous view model's
                // LiveData is dropped and slot 0 always tracks the current one.
                updateLiveDataRegistration(0, viewModelCarKeyInfo);
                if (viewModelCarKeyInfo != null) {
                    // read viewModel.carKeyInfo.getValue()
                    viewModelCarKeyInfoGetValue = viewModelCarKeyInfo.getValue();
                }
                // A null view model, LiveData or value leaves both strings null, so both text
                // views get null text.
                if (viewModelCarKeyInfoGetValue != null) {
                    // read viewModel.carKeyInfo.getValue().plateNo
                    viewModelCarKeyInfoPlateNo = viewModelCarKeyInfoGetValue.getPlateNo();
                    // read viewModel.carKeyInfo.getValue().macAddress
                    viewModelCarKeyInfoMacAddress = viewModelCarKeyInfoGetValue.getMacAddress();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCarNumber, viewModelCarKeyInfoPlateNo);
            // The adapter leaves the view alone when the new text equals the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMac, viewModelCarKeyInfoMacAddress);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.carKeyInfo
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
