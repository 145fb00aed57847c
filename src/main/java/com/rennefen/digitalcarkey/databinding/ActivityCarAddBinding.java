/*
 * Holds the add button, two EditText inputs and a scan ImageView of one layout as final fields
 * over ViewDataBinding.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCarAddBinding extends ViewDataBinding {
    @NonNull
    public final Button btnAddCar;
    @NonNull
    public final EditText etInputTer;
    @NonNull
    public final EditText etPlateNo;
    @NonNull
    public final ImageView ivScan;

    public ActivityCarAddBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnAddCar
        , EditText etInputTer
        , EditText etPlateNo
        , ImageView ivScan
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddCar = btnAddCar;
        this.etInputTer = etInputTer;
        this.etPlateNo = etPlateNo;
        this.ivScan = ivScan;
    }
}
