/*
 * Base binding for the error screen that exposes the restart button, the send-error button and the
 * log TextView as final fields. The constructor forwards its first three arguments to
 * ViewDataBinding and then stores the views, which the subclass takes from its bindings array.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityErrorBinding extends ViewDataBinding {
    @NonNull
    public final Button errorRestartButton;
    @NonNull
    public final Button errorSendErrorButton;
    @NonNull
    public final TextView logText;

    public ActivityErrorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button errorRestartButton, Button errorSendErrorButton, TextView logText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorRestartButton = errorRestartButton;
        this.errorSendErrorButton = errorSendErrorButton;
        this.logText = logText;
    }
}
