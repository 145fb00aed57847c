/*
 * Callback that takes no arguments and does nothing when invoked.
 */
package com.rennefen.digitalcarkey.ui.fragment

internal object LoginFragmentCreateObserverClosure2x1 : Function0<Unit> {
    public override fun invoke(): Unit {
    }
}
