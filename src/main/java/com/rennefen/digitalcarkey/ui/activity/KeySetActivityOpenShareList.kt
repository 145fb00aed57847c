/*
 * Opens ShareListActivity through ActivityUtils when invoked; no arguments or extras are passed.
 */
package com.rennefen.digitalcarkey.ui.activity

import com.blankj.utilcode.util.ActivityUtils

object KeySetActivityOpenShareList : () -> Unit {
    override fun invoke() {
        ActivityUtils.startActivity(ShareListActivity::class.java)
    }
}
