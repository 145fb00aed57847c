/*
 * Adapts a KeyListFragment into a callback that forwards each invocation to that fragment's
 * loadKeys.
 */
package com.rennefen.digitalcarkey.ui.fragment

class KeyListFragmentLoadKeys(private val receiver: KeyListFragment) : () -> Unit {
    override fun invoke(): Unit = receiver.loadKeys()
}
