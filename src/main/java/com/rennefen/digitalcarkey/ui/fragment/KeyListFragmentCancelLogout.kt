/*
 * A callback that takes no arguments and does nothing when invoked.
 */
package com.rennefen.digitalcarkey.ui.fragment

object KeyListFragmentCancelLogout : () -> Unit {
    override fun invoke() {}
}
