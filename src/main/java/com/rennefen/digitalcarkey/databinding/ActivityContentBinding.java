/*
 * Holds the single FrameLayout of one layout, which callers can use as a container for other
 * content.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityContentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContent;

    /**
     * The FrameLayout must be present, since the field is non-null.
     */
    public ActivityContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flContent
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContent = flContent;
    }
}
