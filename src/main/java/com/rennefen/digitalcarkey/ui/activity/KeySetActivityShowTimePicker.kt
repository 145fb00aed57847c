/*
 * Delegates to KeySetActivity.showTimePicker, so the picker's behaviour lives in the activity.
 */
package com.rennefen.digitalcarkey.ui.activity

class KeySetActivityShowTimePicker(private val activity: KeySetActivity) : () -> Unit {
    override fun invoke() {
        activity.showTimePicker()
    }
}
