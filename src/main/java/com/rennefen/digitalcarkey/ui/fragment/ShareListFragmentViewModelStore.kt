/*
 * Resolves a ViewModelStore by calling the owner producer on every invocation and reading that
 * owner's store.
 */
package com.rennefen.digitalcarkey.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ShareListFragmentViewModelStore(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
