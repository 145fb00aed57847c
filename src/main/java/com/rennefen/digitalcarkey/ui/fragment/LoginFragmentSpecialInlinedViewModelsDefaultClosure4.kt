/*
 * Resolves a ViewModelStore by invoking the given producer and casting its result to
 * ViewModelStoreOwner, and a result that is not an owner throws ClassCastException.
 */
package com.rennefen.digitalcarkey.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class LoginFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val ownerProducer: Function0<*>
) : Function0<ViewModelStore> {
    public override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
