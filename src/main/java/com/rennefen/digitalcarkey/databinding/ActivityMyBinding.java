/*
 * Exposes a query Button and a Label51 of one layout as final, non-null fields over
 * ViewDataBinding.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.app.weight.Label51;

public abstract class ActivityMyBinding extends ViewDataBinding {
    @NonNull
    public final Button btnQuery;
    @NonNull
    public final Label51 lbMy;

    /**
     * The subclass passes the button first, then the label. Both must exist in the layout.
     */
    public ActivityMyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnQuery, Label51 lbMy
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnQuery = btnQuery;
        this.lbMy = lbMy;
    }
}
