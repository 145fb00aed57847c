/*
 * A click action that opens KeyChangeUserActivity through ActivityUtils, with no extras.
 */
package com.rennefen.digitalcarkey.ui.activity

import com.blankj.utilcode.util.ActivityUtils

object KeySetActivityOpenChangeUser : () -> Unit {
    override fun invoke() {
        ActivityUtils.startActivity(KeyChangeUserActivity::class.java)
    }
}
