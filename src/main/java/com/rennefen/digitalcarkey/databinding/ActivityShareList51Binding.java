/*
 * Gives screen code direct, typed access to one layout's confirm button, four TextViews and a
 * ZLTimeView, all stored as final public fields. The constructor first hands the binding
 * component, root and observed-field count to ViewDataBinding and then copies each view argument
 * into its field.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.app.weight.ZLTimeView;

public abstract class ActivityShareList51Binding extends ViewDataBinding {
    @NonNull
    public final Button btnConfirm;
    /**
     * btnShare is declared as a TextView, not a Button, so callers get only the TextView type for
     * it.
     */
    @NonNull
    public final TextView btnShare;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ZLTimeView zlTime;

    public ActivityShareList51Binding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnConfirm, TextView btnShare, TextView tvHint, TextView tvTime, TextView tvTitle, ZLTimeView zlTime
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.btnShare = btnShare;
        this.tvHint = tvHint;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.zlTime = zlTime;
    }
}
