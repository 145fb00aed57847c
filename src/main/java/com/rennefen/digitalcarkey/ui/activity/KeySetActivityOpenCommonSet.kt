/*
 * Opens KeyCommonSetActivity with a bundle holding the lb_cmd_common label's title under "title"
 * and CMD_TYPE.COUNT under "type".
 */
package com.rennefen.digitalcarkey.ui.activity

import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.weight.Label51
import com.rennefen.digitalcarkey.data.model.enums.CMD_TYPE

class KeySetActivityOpenCommonSet(private val activity: KeySetActivity) : () -> Unit {
    override fun invoke() {
        val bundle = Bundle()
        // Looked up on each call, so the label must exist in KeySetActivity's layout.
        val title = activity.findViewById<Label51>(R.id.lb_cmd_common)
        bundle.putString("title", title.title)
        bundle.putInt("type", CMD_TYPE.COUNT)
        ActivityUtils.startActivity(bundle, KeyCommonSetActivity::class.java)
    }
}
