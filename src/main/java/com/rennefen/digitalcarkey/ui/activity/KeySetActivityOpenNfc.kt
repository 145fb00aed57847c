/*
 * A click action that opens NFCActivity through ActivityUtils, with no extras.
 */
package com.rennefen.digitalcarkey.ui.activity

import com.blankj.utilcode.util.ActivityUtils

object KeySetActivityOpenNfc : () -> Unit {
    override fun invoke() {
        ActivityUtils.startActivity(NFCActivity::class.java)
    }
}
