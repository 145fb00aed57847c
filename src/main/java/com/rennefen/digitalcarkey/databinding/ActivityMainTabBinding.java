/*
 * Holds a FrameLayout for content, a RadioGroup and four RadioButtons of one layout.
 * ActivityMainTabBindingImpl resolves these from the tree and passes them in.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainTabBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContent;
    @NonNull
    public final RadioGroup rgTab;
    @NonNull
    public final RadioButton tab1;
    @NonNull
    public final RadioButton tab2;
    @NonNull
    public final RadioButton tab3;
    @NonNull
    public final RadioButton tab4;

    /**
     * ActivityMainTabBindingImpl fills these parameters from array slots 1 to 6 in order. The four
     * RadioButtons share a type, so tab1 to tab4 must stay in this order.
     */
    public ActivityMainTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flContent, RadioGroup rgTab, RadioButton tab1, RadioButton tab2, RadioButton tab3, RadioButton tab4
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContent = flContent;
        this.rgTab = rgTab;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
        this.tab4 = tab4;
    }
}
