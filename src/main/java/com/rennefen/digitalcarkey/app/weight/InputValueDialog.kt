/*
 * A single-field version of the same pattern: a MaterialDialog shows an inflated layout with one
 * EditText plus cancel and confirm buttons whose listeners callers can set. The field's trimmed
 * text is read through inputTxt.
 */
package com.rennefen.digitalcarkey.app.weight

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.rennefen.digitalcarkey.R.id
import com.rennefen.digitalcarkey.kte.R

class InputValueDialog(context: Context) {

    var dialog = MaterialDialog(context)
    var root: View = View.inflate(context, R.layout.dialog_input_value, null)

    init {
        dialog.setContentView(root)
        // The default cancel action only dismisses. setCancelClickListener replaces it, so a
        // custom handler must dismiss the dialog itself.
        root.findViewById<TextView>(id.tv_cancel).setOnClickListener {
            dismiss()
        }
        dialog.setOnDismissListener {
            release()
        }
    }

    fun setHintMsg(msg: String): InputValueDialog {
        root.findViewById<TextView>(id.tv_hint_msg).text = msg
        return this
    }

    fun setInputHint(h1: String) {
        root.findViewById<EditText>(id.et_input).hint = h1
    }

    fun setInputType(type: Int) {
        root.findViewById<EditText>(id.et_input).inputType = type
    }

    /**
     * Evaluated on every access; a field holding only spaces yields an empty string.
     */
    val inputTxt: String
        get() = root.findViewById<EditText>(id.et_input).text.toString().trim()

    fun setConfirmClickListener(listener: View.OnClickListener) {
        root.findViewById<TextView>(id.tv_confirm).setOnClickListener(listener)
    }

    fun setCancelClickListener(res: String, listener: View.OnClickListener) {
        root.findViewById<TextView>(id.tv_cancel).text = res
        root.findViewById<TextView>(id.tv_cancel).setOnClickListener(listener)
    }

    /**
     * Guarded so that showing an already visible dialog does nothing.
     */
    fun show() {
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun setCancelable(v: Boolean) {
        dialog.setCancelable(v)
    }

    fun release() {

    }
}
