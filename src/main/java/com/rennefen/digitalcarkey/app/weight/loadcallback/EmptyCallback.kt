/*
 * Supplies a LoadSir callback whose view is inflated from the empty-state layout.
 */
package com.rennefen.digitalcarkey.app.weight.loadcallback

import com.kingja.loadsir.callback.Callback
import com.rennefen.digitalcarkey.kte.R

class EmptyCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.layout_empty
    }
}
