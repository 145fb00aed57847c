/*
 * A shared callback object that does nothing when it is invoked.
 */
package com.rennefen.digitalcarkey.app.base

object BaseCarFragmentCancelNetStart : () -> Unit {
    override fun invoke() = Unit
}
