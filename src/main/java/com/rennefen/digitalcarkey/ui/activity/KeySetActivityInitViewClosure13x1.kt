package com.rennefen.digitalcarkey.ui.activity

class KeySetActivityInitViewClosure13x1(private val activity: KeySetActivity) : () -> Unit {
    override fun invoke() {
        activity.showTimePicker()
    }
}
