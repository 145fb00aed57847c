/*
 * Opens VipFunActivity through ActivityUtils when invoked; no bundle is passed.
 */
package com.rennefen.digitalcarkey.ui.activity

import com.blankj.utilcode.util.ActivityUtils

object KeySetActivityOpenVipFun : () -> Unit {
    override fun invoke() {
        ActivityUtils.startActivity(VipFunActivity::class.java)
    }
}
