/*
 * A no-op callback: invoking it does nothing and returns Unit.
 */
package com.rennefen.digitalcarkey.ui.activity

object KeySetActivityCancelDeletePairs : () -> Unit {
    override fun invoke() {
    }
}
