package com.rennefen.digitalcarkey.ui.activity

import com.blankj.utilcode.util.ActivityUtils

object KeySetActivityInitViewClosure5x1 : () -> Unit {
    override fun invoke() {
        ActivityUtils.startActivity(VipFunActivity::class.java)
    }
}
