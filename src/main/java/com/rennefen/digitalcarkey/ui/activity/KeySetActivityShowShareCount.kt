package com.rennefen.digitalcarkey.ui.activity

import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.weight.Label51
import com.rennefen.digitalcarkey.data.model.bean.AuthorBean

/**
 * Counts the authorizations that belong to the current car and shows the number on the share label.
 */
class KeySetActivityShowShareCount(private val activity: KeySetActivity) : (List<AuthorBean>) -> Unit {
    override fun invoke(t: List<AuthorBean>) {
        var total = 0
        for (bean in t) {
            val key = appViewModel.currentCar.value
            // With no current car, key is null and only beans whose plateNo is null are counted.
            if (bean.plateNo == key?.plateNo) {
                total = (total + 1)
            }
        }
        val shareLabel = activity.findViewById<Label51>(R.id.lb_share)
        // The label shows the share_count text followed directly by the number, e.g. the text then
        // "3".
        shareLabel.setDesc(activity.getString(R.string.share_count)+total)
    }
}
