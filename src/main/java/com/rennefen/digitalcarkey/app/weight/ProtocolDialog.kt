/*
 * Shows a modal agreement dialog that the user can close only through its two buttons, and reports
 * the choice to mOnProtocolAction.
 */
package com.rennefen.digitalcarkey.app.weight

import android.content.Context
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.rennefen.digitalcarkey.R.id
import com.rennefen.digitalcarkey.kte.R

class ProtocolDialog(context: Context) {

    /**
     * Optional; if it is still null when a button is tapped, the dialog closes and the choice is
     * dropped.
     */
    var mOnProtocolAction: OnProtocolAction? = null

    private val dialog: MaterialDialog = MaterialDialog(context)
    private var root: View = View.inflate(context, R.layout.dialog_protocol, null)

    init {
        dialog.setContentView(root)
        // Outside taps and back are both disabled, so the dialog closes only through the two
        // button handlers below.
        dialog.cancelOnTouchOutside(false)
        dialog.cancelable(false)
        root.findViewById<TextView>(id.tv_cancel).setOnClickListener {
            dialog.dismiss()
            mOnProtocolAction?.onAction(false)
        }
        root.findViewById<TextView>(id.tv_confirm).setOnClickListener {
            dialog.dismiss()
            mOnProtocolAction?.onAction(true)
        }
    }

    fun show() {
        dialog.show()
    }

    interface OnProtocolAction {
        fun onAction(isConfirm: Boolean)
    }
}
