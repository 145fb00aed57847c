/*
 * Wraps a MaterialDialog around an inflated input layout and switches it between three forms: a
 * phone number with verification code, a password, and a new-device check with a fixed phone
 * number. Callers build it and apply a preset or the individual visibility and hint setters; the
 * setters that return InputDialog can be chained. They then attach a confirm listener, call show,
 * and can read the trimmed inputTxt, inputCode or inputPwd values from within that listener. Each
 * dismissal runs release, which releases both CodeView instances looked up in the layout.
 */
package com.rennefen.digitalcarkey.app.weight

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.rennefen.digitalcarkey.R.id
import com.rennefen.digitalcarkey.data.model.enums.CODE_TYPE
import com.rennefen.digitalcarkey.kte.R

class InputDialog(context: Context) {

    /**
     * Created for each instance and set as the content view in init; every later view lookup goes
     * through root.
     */
    var dialog = MaterialDialog(context)
    var root: View = View.inflate(context, R.layout.dialog_input, null)
    /**
     * Assigned once in init; the methods below look the CodeViews up again by id instead of
     * reading these fields.
     */
    var codePhone: CodeView? = null
    var codeMsg: CodeView? = null

    init {
        codeMsg = root.findViewById(id.code_msg)
        codePhone = root.findViewById(id.code_phone)
        dialog.setContentView(root)
        // The default cancel action only dismisses, which triggers release through the dismiss
        // listener. setCancelClickListener replaces this handler, so a custom handler has to
        // dismiss the dialog itself.
        root.findViewById<TextView>(id.tv_cancel).setOnClickListener {
            dismiss()
        }
        // Hooked on the dialog rather than on a button, so release also runs when dismiss() is
        // called from a confirm handler or when the dialog is cancelled.
        dialog.setOnDismissListener {
            release()
        }
    }

    fun setHintMsg(msg: String): InputDialog {
        root.findViewById<TextView>(id.tv_hint_msg).text = msg
        return this
    }

    fun setVerifyCode(show: Boolean): InputDialog {
        root.findViewById<RelativeLayout>(id.rl_verify_code).visibility =
            if (show) View.VISIBLE else View.GONE
        return this
    }

    /**
     * hitRes is a string resource id resolved through the dialog's context. showInputPassword
     * below does the same with a literal string but returns Unit, so it cannot be chained.
     */
    fun setInputPassword(show: Boolean, hitRes: Int): InputDialog {
        root.findViewById<EditText>(id.et_input_password).visibility =
            if (show) View.VISIBLE else View.GONE
        root.findViewById<EditText>(id.et_input_password).hint = dialog.context.getString(hitRes)
        return this
    }

    fun showInputPassword(show: Boolean, hint: String) {
        root.findViewById<EditText>(id.et_input_password).visibility =
            if (show) View.VISIBLE else View.GONE
        root.findViewById<EditText>(id.et_input_password).hint = hint
    }

    /**
     * Replaces the password field's whole inputType, so callers must pass the complete flag
     * combination rather than a single flag to add.
     */
    fun setInputType(type: Int) {
        root.findViewById<EditText>(id.et_input_password).inputType = type
    }

    fun setInputHint(h1: String, h2: String) {
        root.findViewById<EditText>(id.et_input_phone).hint = h1
        root.findViewById<EditText>(id.et_verify_code).hint = h2
    }

    /**
     * Read from the view on every access, not cached. Surrounding whitespace is trimmed, so "  42
     * " gives "42" and a blank field gives an empty string.
     */
    val inputTxt: String
        get() = root.findViewById<EditText>(id.et_input_phone).text.toString().trim()

    val inputCode: String
        get() = root.findViewById<EditText>(id.et_verify_code).text.toString().trim()

    val inputPwd: String
        get() = root.findViewById<EditText>(id.et_input_password).text.toString().trim()

    fun showVerifyCode(show: Boolean) {
        root.findViewById<RelativeLayout>(id.rl_verify_code).visibility =
            if (show) View.VISIBLE else View.GONE
    }

    fun setConfirmClicklistener(listener: View.OnClickListener) {
        root.findViewById<TextView>(id.tv_confirm).setOnClickListener(listener)
    }

    fun setCancelClickListener(res: String, listener: View.OnClickListener) {
        root.findViewById<TextView>(id.tv_cancel).text = res
        root.findViewById<TextView>(id.tv_cancel).setOnClickListener(listener)
    }

    /**
     * The isShowing check makes a repeated show call a no-op while the dialog is already visible.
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

    /**
     * Phone preset: reveals the phone row, the verify-code row and code_phone, and binds both
     * CodeViews to the area TextView and phone EditText with CODE_TYPE.COMMON. It does not change
     * whether the phone field is enabled.
     */
    fun setBindWxType(title: String, desc: String, hint: String): InputDialog {
        root.findViewById<TextView>(id.tv_title).text = title
        root.findViewById<TextView>(id.tv_hint_msg).text = desc
        root.findViewById<EditText>(id.et_input_phone).hint = hint
        root.findViewById<LinearLayout>(id.ll_phone).visibility = View.VISIBLE
        root.findViewById<RelativeLayout>(id.rl_verify_code).visibility = View.VISIBLE
        root.findViewById<CodeView>(id.code_phone).visibility = View.VISIBLE

        root.findViewById<CodeView>(id.code_msg).setType(
            CODE_TYPE.COMMON,
            root.findViewById<TextView>(id.tv_phone_area),
            root.findViewById<EditText>(id.et_input_phone)
        )
        root.findViewById<CodeView>(id.code_phone).setType(
            CODE_TYPE.COMMON,
            root.findViewById<TextView>(id.tv_phone_area),
            root.findViewById<EditText>(id.et_input_phone)
        )
        return this
    }

    /**
     * Password-only preset: hides the phone and verify-code rows so only the password field is
     * left for input, and inputPwd then holds the result.
     */
    fun setVerifyPasswordType(title: String, desc: String, hint: String): InputDialog {
        root.findViewById<TextView>(id.tv_title).text = title
        root.findViewById<TextView>(id.tv_hint_msg).text = desc
        root.findViewById<LinearLayout>(id.ll_phone).visibility = View.GONE
        root.findViewById<RelativeLayout>(id.rl_verify_code).visibility = View.GONE
        root.findViewById<EditText>(id.et_input_password).visibility = View.VISIBLE
        root.findViewById<EditText>(id.et_input_password).hint = hint
        return this
    }

    /**
     * New-device preset: the phone number is filled in and disabled so the user cannot change it,
     * and the dialog is made non-cancelable. Both CodeViews get CODE_TYPE.USER and the same
     * SendCodeListener. Returns Unit, so it is called on its own rather than in a chain.
     */
    fun setVerifyDeviceStyle(phone: String, listener: CodeView.SendCodeListener) {
        root.findViewById<TextView>(id.tv_title).text =
            dialog.context.getString(R.string.alert)
        root.findViewById<TextView>(id.tv_hint_msg).text =
            dialog.context.getString(R.string.hint_new_device)
        root.findViewById<EditText>(id.et_input_phone).setText(phone)
        root.findViewById<EditText>(id.et_input_phone).isEnabled = false
        root.findViewById<LinearLayout>(id.ll_phone).visibility = View.VISIBLE
        root.findViewById<CodeView>(id.code_phone).visibility = View.VISIBLE
        showVerifyCode(true)
        dialog.setCancelable(false)

        root.findViewById<EditText>(id.et_verify_code).hint =
            dialog.context.getString(R.string.hint_input_code)
        root.findViewById<CodeView>(id.code_msg)
            .setType(
                CODE_TYPE.USER,
                root.findViewById<TextView>(id.tv_phone_area),
                root.findViewById<EditText>(id.et_input_phone)
            )
        root.findViewById<CodeView>(id.code_phone)
            .setType(
                CODE_TYPE.USER,
                root.findViewById<TextView>(id.tv_phone_area),
                root.findViewById<EditText>(id.et_input_phone)
            )
        root.findViewById<CodeView>(id.code_msg).setSendCodeListener(listener)
        root.findViewById<CodeView>(id.code_phone).setSendCodeListener(listener)
    }

    /**
     * Runs from the dismiss listener; the safe calls skip any CodeView that findViewById does not
     * find.
     */
    fun release() {
        root.findViewById<CodeView>(id.code_msg)?.release()
        root.findViewById<CodeView>(id.code_phone)?.release()
    }
}
