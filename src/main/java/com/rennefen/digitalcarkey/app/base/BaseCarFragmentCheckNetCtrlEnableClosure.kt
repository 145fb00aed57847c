/*
 * A shared callback that opens CarListActivity through ActivityUtils each time it is invoked.
 */
package com.rennefen.digitalcarkey.app.base

import com.blankj.utilcode.util.ActivityUtils
import com.rennefen.digitalcarkey.ui.activity.CarListActivity

object BaseCarFragmentCheckNetCtrlEnableClosure : () -> Unit {
    override fun invoke() {
        ActivityUtils.startActivity(CarListActivity::class.java)
    }
}
