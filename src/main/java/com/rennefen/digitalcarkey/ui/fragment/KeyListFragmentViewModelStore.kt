/*
 * Turns an owner-producing callback, such as KeyListFragmentOwner whose Fragment is a
 * ViewModelStoreOwner, into one yielding that owner's ViewModelStore.
 */
package com.rennefen.digitalcarkey.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class KeyListFragmentViewModelStore(
    private val ownerProducer: () -> Any
) : () -> ViewModelStore {
    /**
     * The producer runs on every call, and the cast throws ClassCastException if its result is not
     * a ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStore =
        (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
