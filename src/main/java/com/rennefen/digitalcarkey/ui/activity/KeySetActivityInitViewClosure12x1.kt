package com.rennefen.digitalcarkey.ui.activity

import com.blankj.utilcode.util.ActivityUtils

object KeySetActivityInitViewClosure12x1 : () -> Unit {
    override fun invoke() {
        ActivityUtils.startActivity(KeyChangeUserActivity::class.java)
    }
}
