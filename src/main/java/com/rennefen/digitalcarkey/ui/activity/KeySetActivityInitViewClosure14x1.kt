package com.rennefen.digitalcarkey.ui.activity

import com.blankj.utilcode.util.ActivityUtils

object KeySetActivityInitViewClosure14x1 : () -> Unit {
    override fun invoke() {
        ActivityUtils.startActivity(ShareListActivity::class.java)
    }
}
