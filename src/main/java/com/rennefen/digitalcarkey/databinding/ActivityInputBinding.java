/*
 * Base binding for an input screen that holds an action button, an AutoClearEditText, a hint
 * TextView and the enclosing LinearLayout as final fields. The constructor forwards component,
 * root and local field count to ViewDataBinding and assigns each view once. Callers must pass
 * non-null views to match the @NonNull fields.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.app.weight.AutoClearEditText;

public abstract class ActivityInputBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final AutoClearEditText inputField;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView hintText;

    public ActivityInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton, AutoClearEditText inputField, LinearLayout rootLayout
        , TextView hintText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.inputField = inputField;
        this.rootLayout = rootLayout;
        this.hintText = hintText;
    }
}
