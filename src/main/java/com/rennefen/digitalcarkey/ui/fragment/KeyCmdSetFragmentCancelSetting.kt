/*
 * A no-op callback: invoking it does nothing and returns Unit.
 */
package com.rennefen.digitalcarkey.ui.fragment

object KeyCmdSetFragmentCancelSetting : () -> Unit {
    override fun invoke() {
    }
}
