/*
 * Declares the typed view fields for a settings layout made mostly of Label51 rows, plus a
 * PlateNoView, a LinearLayout container and a TextView. FragmentKeySetBindingImpl resolves each
 * view from its slot in the mapped array and passes it in through the constructor. All fields are
 * final and set once, so the references stay fixed for the binding's lifetime.
 */
package com.rennefen.digitalcarkey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Adds only view references to ViewDataBinding; rebinding and tag handling come from the base
 * class and the subclass.
 */
public abstract class FragmentKeySetBinding extends ViewDataBinding {

    @NonNull
    public final com.rennefen.digitalcarkey.app.weight.Label51 backgroundRunLabel;

    @NonNull
    public final com.rennefen.digitalcarkey.app.weight.Label51 changeUserLabel;

    @NonNull
    public final com.rennefen.digitalcarkey.app.weight.Label51 cmdCommonLabel;

    @NonNull
    public final com.rennefen.digitalcarkey.app.weight.Label51 nfcLabel;

    @NonNull
    public final com.rennefen.digitalcarkey.app.weight.Label51 pairCountLabel;

    @NonNull
    public final com.rennefen.digitalcarkey.app.weight.Label51 shareLabel;

    @NonNull
    public final com.rennefen.digitalcarkey.app.weight.Label51 shareListLabel;

    @NonNull
    public final com.rennefen.digitalcarkey.app.weight.Label51 unbindLabel;

    @NonNull
    public final com.rennefen.digitalcarkey.app.weight.Label51 versionLabel;

    @NonNull
    public final com.rennefen.digitalcarkey.app.weight.Label51 vipLabel;

    @NonNull
    public final com.rennefen.digitalcarkey.app.weight.PlateNoView plateNoView;

    /**
     * Like the other bindings in this package, the subclass fills container from slot 1 and clears
     * its tag afterward.
     */
    @NonNull
    public final android.widget.LinearLayout container;

    /**
     * modelLabel and plateNoLabel are declared after container rather than with the other labels,
     * and the constructor parameters follow that same order.
     */
    @NonNull
    public final com.rennefen.digitalcarkey.app.weight.Label51 modelLabel;

    @NonNull
    public final com.rennefen.digitalcarkey.app.weight.Label51 plateNoLabel;

    @NonNull
    public final android.widget.TextView vipView;

    /**
     * The fifteen parameters must stay in step with the subclass casts: for example,
     * backgroundRunLabel receives slot 14 and vipView receives slot 16. Swapping two Label51
     * parameters would compile but store the wrong views.
     */
    public FragmentKeySetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.rennefen.digitalcarkey.app.weight.Label51 backgroundRunLabel
        , com.rennefen.digitalcarkey.app.weight.Label51 changeUserLabel
        , com.rennefen.digitalcarkey.app.weight.Label51 cmdCommonLabel
        , com.rennefen.digitalcarkey.app.weight.Label51 nfcLabel
        , com.rennefen.digitalcarkey.app.weight.Label51 pairCountLabel
        , com.rennefen.digitalcarkey.app.weight.Label51 shareLabel
        , com.rennefen.digitalcarkey.app.weight.Label51 shareListLabel
        , com.rennefen.digitalcarkey.app.weight.Label51 unbindLabel
        , com.rennefen.digitalcarkey.app.weight.Label51 versionLabel
        , com.rennefen.digitalcarkey.app.weight.Label51 vipLabel
        , com.rennefen.digitalcarkey.app.weight.PlateNoView plateNoView
        , android.widget.LinearLayout container
        , com.rennefen.digitalcarkey.app.weight.Label51 modelLabel
        , com.rennefen.digitalcarkey.app.weight.Label51 plateNoLabel
        , android.widget.TextView vipView
        ) {
        // The subclass passes a local field count of 0, so the base class sets up no field
        // listeners.
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundRunLabel = backgroundRunLabel;
        this.changeUserLabel = changeUserLabel;
        this.cmdCommonLabel = cmdCommonLabel;
        this.nfcLabel = nfcLabel;
        this.pairCountLabel = pairCountLabel;
        this.shareLabel = shareLabel;
        this.shareListLabel = shareListLabel;
        this.unbindLabel = unbindLabel;
        this.versionLabel = versionLabel;
        this.vipLabel = vipLabel;
        this.plateNoView = plateNoView;
        this.container = container;
        this.modelLabel = modelLabel;
        this.plateNoLabel = plateNoLabel;
        this.vipView = vipView;
    }
}
