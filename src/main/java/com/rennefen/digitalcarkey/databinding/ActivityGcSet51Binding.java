/*
 * Base binding for a settings screen made of thirteen Label51 rows inside a LinearLayout, each
 * held as a final field. The constructor takes the rows in alphabetical order of their field
 * names, forwards component, root and local field count to ViewDataBinding, and stores each view
 * once. The subclass decides which array slot feeds each parameter, so reordering parameters here
 * means reordering its arguments too.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.rennefen.digitalcarkey.app.weight.Label51;

public abstract class ActivityGcSet51Binding extends ViewDataBinding {
    @NonNull
    public final Label51 engineGyItem;
    @NonNull
    public final Label51 engineStepItem;
    @NonNull
    public final Label51 gdItem;
    @NonNull
    public final Label51 keyItem;
    @NonNull
    public final Label51 keyGyItem;
    @NonNull
    public final Label51 myItem;
    @NonNull
    public final Label51 otaItem;
    @NonNull
    public final Label51 powerItem;
    @NonNull
    public final Label51 pressItem;
    @NonNull
    public final Label51 rebootItem;
    @NonNull
    public final Label51 remoteItem;
    @NonNull
    public final Label51 resetParamItem;
    @NonNull
    public final Label51 typeItem;
    @NonNull
    public final LinearLayout rootLayout;

    public ActivityGcSet51Binding(Object _bindingComponent, View _root, int _localFieldCount
        , Label51 engineGyItem, Label51 engineStepItem, Label51 gdItem, Label51 keyItem
        , Label51 keyGyItem, Label51 myItem, Label51 otaItem, Label51 powerItem
        , Label51 pressItem, Label51 rebootItem, Label51 remoteItem, Label51 resetParamItem
        , Label51 typeItem, LinearLayout rootLayout
        ) {
        // The superclass call must come first, so the fields are assigned only after
        // ViewDataBinding has taken root.
        super(_bindingComponent, _root, _localFieldCount);
        this.engineGyItem = engineGyItem;
        this.engineStepItem = engineStepItem;
        this.gdItem = gdItem;
        this.keyItem = keyItem;
        this.keyGyItem = keyGyItem;
        this.myItem = myItem;
        this.otaItem = otaItem;
        this.powerItem = powerItem;
        this.pressItem = pressItem;
        this.rebootItem = rebootItem;
        this.remoteItem = remoteItem;
        this.resetParamItem = resetParamItem;
        this.typeItem = typeItem;
        this.rootLayout = rootLayout;
    }
}
