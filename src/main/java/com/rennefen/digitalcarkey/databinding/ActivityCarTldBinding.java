/*
 * Holds 31 views of one layout (buttons, images, linear and relative layouts, a RecyclerView and
 * many TextViews) plus a bindable CarViewModel. The constructor stores the views a subclass
 * resolves from the tree. The view model is kept in mViewModel, written by the subclass through
 * setViewModel and read back through getViewModel.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rennefen.digitalcarkey.viewmodel.state.CarViewModel;

public abstract class ActivityCarTldBinding extends ViewDataBinding {
    @NonNull
    public final Button btnClear;
    @NonNull
    public final ImageView ivBleIcon;
    @NonNull
    public final ImageView ivGy;
    @NonNull
    public final LinearLayout llGy;
    @NonNull
    public final LinearLayout llGyModel;
    @NonNull
    public final LinearLayout llGyState;
    @NonNull
    public final RelativeLayout rlCar;
    /**
     * A plain RecyclerView, unlike the SwipeRecyclerView used by other screens here. Its adapter
     * and layout manager are not set in this class.
     */
    @NonNull
    public final RecyclerView rvLog;
    @NonNull
    public final ImageView tldIvAcc;
    @NonNull
    public final ImageView tldIvBreakLock;
    @NonNull
    public final ImageView tldIvXc;
    @NonNull
    public final LinearLayout tldLlBreakLock;
    @NonNull
    public final LinearLayout tldLlXcModel;
    @NonNull
    public final TextView tv3v;
    @NonNull
    public final TextView tvAutoGy;
    @NonNull
    public final TextView tvCarNumber;
    @NonNull
    public final TextView tvChange;
    @NonNull
    public final TextView tvCommon;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvFound;
    @NonNull
    public final TextView tvGy;
    @NonNull
    public final TextView tvGyModel;
    @NonNull
    public final TextView tvLock;
    @NonNull
    public final TextView tvMac;
    @NonNull
    public final TextView tvNet;
    @NonNull
    public final TextView tvRssi;
    @NonNull
    public final TextView tvSet;
    @NonNull
    public final TextView tvTrunk;
    @NonNull
    public final TextView tvUnlock;
    @NonNull
    public final TextView tvWindowDown;
    @NonNull
    public final TextView tvWindowUp;

    @Bindable
    protected CarViewModel mViewModel;

    public ActivityCarTldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnClear
        , ImageView ivBleIcon
        , ImageView ivGy
        , LinearLayout llGy
        , LinearLayout llGyModel
        , LinearLayout llGyState
        , RelativeLayout rlCar
        , RecyclerView rvLog
        , ImageView tldIvAcc
        , ImageView tldIvBreakLock
        , ImageView tldIvXc
        , LinearLayout tldLlBreakLock
        , LinearLayout tldLlXcModel
        , TextView tv3v
        , TextView tvAutoGy
        , TextView tvCarNumber
        , TextView tvChange
        , TextView tvCommon
        , TextView tvDelete
        , TextView tvFound
        , TextView tvGy
        , TextView tvGyModel
        , TextView tvLock
        , TextView tvMac
        , TextView tvNet
        , TextView tvRssi
        , TextView tvSet
        , TextView tvTrunk
        , TextView tvUnlock
        , TextView tvWindowDown
        , TextView tvWindowUp
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClear = btnClear;
        this.ivBleIcon = ivBleIcon;
        this.ivGy = ivGy;
        this.llGy = llGy;
        this.llGyModel = llGyModel;
        this.llGyState = llGyState;
        this.rlCar = rlCar;
        this.rvLog = rvLog;
        this.tldIvAcc = tldIvAcc;
        this.tldIvBreakLock = tldIvBreakLock;
        this.tldIvXc = tldIvXc;
        this.tldLlBreakLock = tldLlBreakLock;
        this.tldLlXcModel = tldLlXcModel;
        this.tv3v = tv3v;
        this.tvAutoGy = tvAutoGy;
        this.tvCarNumber = tvCarNumber;
        this.tvChange = tvChange;
        this.tvCommon = tvCommon;
        this.tvDelete = tvDelete;
        this.tvFound = tvFound;
        this.tvGy = tvGy;
        this.tvGyModel = tvGyModel;
        this.tvLock = tvLock;
        this.tvMac = tvMac;
        this.tvNet = tvNet;
        this.tvRssi = tvRssi;
        this.tvSet = tvSet;
        this.tvTrunk = tvTrunk;
        this.tvUnlock = tvUnlock;
        this.tvWindowDown = tvWindowDown;
        this.tvWindowUp = tvWindowUp;
    }

    /**
     * Implemented by the subclass, which is expected to store the model in mViewModel. Null is
     * accepted.
     */
    public abstract void setViewModel(@Nullable CarViewModel viewModel);

    /**
     * Returns whatever was last stored in mViewModel, or null before any model was set.
     */
    @Nullable
    public CarViewModel getViewModel() {
        return mViewModel;
    }
}
