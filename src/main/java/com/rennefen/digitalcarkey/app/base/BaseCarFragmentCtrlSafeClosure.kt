/*
 * Holds a fragment, a hint and a flag for one confirmation prompt, built fresh for each use.
 */
package com.rennefen.digitalcarkey.app.base

import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.ext.showMessage as showFragmentMessage
import com.rennefen.digitalcarkey.kte.R

// Asks for confirmation before sending the safe command for the current car.
class BaseCarFragmentCtrlSafeClosure(
    private val fragment: BaseCarFragment<*, *>,
    private val hint: String,
    private val v: Boolean,
) : () -> Unit {
    override fun invoke() {
        // On confirm, the fragment is told a command went out with false, then controlSafe is
        // requested with the current car's id and v. With no current car nothing is requested, and
        // cancel does nothing.
        fragment.showFragmentMessage(
            hint,
            positiveButtonText = fragment.getString(R.string.confirm),
            positiveAction = {
                fragment.notifyCommandSent(false)
                val carKeyInfo = appViewModel.currentCar.value
                if (carKeyInfo != null) {
                    fragment.requestViewModel.controlSafe(carKeyInfo.carId, v)
                }
            },
            negativeButtonText = fragment.getString(R.string.cancel),
            negativeAction = {},
        )
    }
}
