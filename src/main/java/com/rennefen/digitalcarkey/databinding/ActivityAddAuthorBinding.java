/*
 * Binding that exposes the confirm button, the EditTexts etInputAccount and etInputName, the
 * Label51 lPlateNo, and the TextViews tvStart and tvEnd. The constructor forwards the common
 * arguments to ViewDataBinding and stores each view in a final field. The arguments are
 * positional, so a subclass must pass the views in the declared order.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.app.weight.Label51;

public abstract class ActivityAddAuthorBinding extends ViewDataBinding {
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final EditText etInputAccount;
    @NonNull
    public final EditText etInputName;
    @NonNull
    public final Label51 lPlateNo;
    @NonNull
    public final TextView tvEnd;
    @NonNull
    public final TextView tvStart;

    public ActivityAddAuthorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnConfirm
        , EditText etInputAccount
        , EditText etInputName
        , Label51 lPlateNo
        , TextView tvEnd
        , TextView tvStart
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.etInputAccount = etInputAccount;
        this.etInputName = etInputName;
        this.lPlateNo = lPlateNo;
        this.tvEnd = tvEnd;
        this.tvStart = tvStart;
    }
}
