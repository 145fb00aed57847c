/*
 * Singleton callback whose invoke does nothing, usable wherever a () -> Unit is expected.
 */
package com.rennefen.digitalcarkey.ui.activity

object GYSet51ActivityCancelDeletePairs : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
