/*
 * A factory callback that builds a fresh KeyListAdapter every time it is invoked, with no shared
 * instance.
 */
package com.rennefen.digitalcarkey.ui.fragment

import com.rennefen.digitalcarkey.ui.adapter.KeyListAdapter

object KeyListFragmentMBindAdapterClosure2 : () -> KeyListAdapter {
    override fun invoke(): KeyListAdapter = KeyListAdapter()
}
