/*
 * A singleton function object whose invoke does nothing and returns Unit.
 */
package com.rennefen.digitalcarkey.ui.activity

object DriverRecordActivityCancelDelete : () -> Unit {
    override fun invoke() {}
}
