/*
 * Supplies a LoadSir callback whose view is inflated from the error-state layout.
 */
package com.rennefen.digitalcarkey.app.weight.loadcallback

import com.kingja.loadsir.callback.Callback
import com.rennefen.digitalcarkey.kte.R

class ErrorCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.layout_error
    }
}
