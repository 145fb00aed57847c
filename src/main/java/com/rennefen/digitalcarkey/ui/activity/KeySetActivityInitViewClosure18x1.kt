package com.rennefen.digitalcarkey.ui.activity

import com.blankj.utilcode.util.ActivityUtils

object KeySetActivityInitViewClosure18x1 : () -> Unit {
    override fun invoke() {
        ActivityUtils.startActivity(NFCActivity::class.java)
    }
}
