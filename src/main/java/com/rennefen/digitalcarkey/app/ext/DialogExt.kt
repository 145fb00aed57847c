/*
 * Builds and shows a MaterialDialog on the activity that the receiver resolves to, and accepts
 * many aliases for the same slot. For each slot, the first non-null alias in its chain wins. Unset
 * slots fall back to the alert, confirm and cancel string resources, or to an empty message. The
 * two wrappers below map their own argument names onto the leading slots of the main function and
 * then call it.
 */
package com.rennefen.digitalcarkey.app.ext

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.rennefen.digitalcarkey.kte.R

// The callers name the same dialog slots in many ways: message, title, positive text/action, negative text/action.
fun Any.showMessage(
    message: String? = null,
    title: String? = null,
    positiveButtonText: String? = null,
    positiveAction: (() -> Unit)? = null,
    negativeButtonText: String? = null,
    negativeAction: (() -> Unit)? = null,
    cancelable: Boolean = true,
    content: String? = null,
    text: String? = null,
    strHintInfo: String? = null,
    positiveText: String? = null,
    info: String? = null,
    ok: String? = null,
    confirmText: String? = null,
    positiveButtonTx: String? = null,
    btnHint: String? = null,
    positive: String? = null,
    strRight: String? = null,
    onOk: (() -> Unit)? = null,
    onConfirm: (() -> Unit)? = null,
    positiveButtonClick: (() -> Unit)? = null,
    positiveListener: (() -> Unit)? = null,
    confirmClick: (() -> Unit)? = null,
    okClick: (() -> Unit)? = null,
    positiveButtonClickListener: (() -> Unit)? = null,
    btnAction: (() -> Unit)? = null,
    callback: (() -> Unit)? = null,
    onRightClick: (() -> Unit)? = null,
    cancel: String? = null,
    btnRightText: String? = null,
    negative: String? = null,
    cancelText: String? = null,
    negativeButtonTx: String? = null,
    onCancel: (() -> Unit)? = null,
    negativeListener: (() -> Unit)? = null,
    negativeButtonClickListener: (() -> Unit)? = null,
    onLeftClick: (() -> Unit)? = null,
    cancelClick: (() -> Unit)? = null
): MaterialDialog? {
    // An Activity is used directly, and a Fragment gives its host activity, which is null when the
    // fragment is detached. Anything else gives the top activity. If no activity is found, nothing
    // is shown and the function returns null.
    val activity = when (this) {
        is Activity -> this
        is Fragment -> activity
        else -> ActivityUtils.getTopActivity()
    } ?: return null
    // Earlier aliases take priority: if both positiveAction and onOk are given, only
    // positiveAction runs.
    val posAction = positiveAction ?: onOk ?: onConfirm ?: positiveButtonClick ?: positiveListener ?: confirmClick
        ?: okClick ?: positiveButtonClickListener ?: btnAction ?: callback ?: onRightClick
    val negText = negativeButtonText ?: cancel ?: btnRightText ?: negative ?: cancelText ?: negativeButtonTx
    val negAction = negativeAction ?: onCancel ?: negativeListener ?: negativeButtonClickListener ?: onLeftClick ?: cancelClick
    val dialog = MaterialDialog(activity).cancelable(cancelable)
    (activity as? LifecycleOwner)?.let { dialog.lifecycleOwner(it) }
    dialog.title(text = title ?: activity.getString(R.string.alert))
    dialog.message(text = message ?: content ?: text ?: strHintInfo ?: "")
    dialog.positiveButton(text = positiveButtonText ?: positiveText ?: info ?: ok ?: confirmText ?: positiveButtonTx
        ?: btnHint ?: positive ?: strRight ?: activity.getString(R.string.confirm)) { posAction?.invoke() }
    // The positive button is always added. The negative button is added only when there is a
    // non-empty text or an action, and an action given alone gets the cancel label.
    if (!negText.isNullOrEmpty() || negAction != null) {
        dialog.negativeButton(text = negText ?: activity.getString(R.string.cancel)) { negAction?.invoke() }
    }
    dialog.show()
    return dialog
}

/**
 * Maps leftText and leftBlock onto the positive button and rightText onto the negative text. A
 * null context falls back to the top activity.
 */
fun showMessage(
    context: Any?,
    message: String?,
    title: String? = null,
    positiveButtonText: String? = null,
    positiveAction: (() -> Unit)? = null,
    negativeButtonText: String? = null,
    negativeAction: (() -> Unit)? = null,
    positiveText: String? = null,
    negativeText: String? = null,
    leftText: String? = null,
    leftBlock: (() -> Unit)? = null,
    rightText: String? = null
) = (context ?: ActivityUtils.getTopActivity()).showMessage(
    message, title, positiveButtonText ?: positiveText ?: leftText, positiveAction ?: leftBlock,
    negativeButtonText ?: negativeText ?: rightText, negativeAction
)

/**
 * The title stays unset, so the alert title is used. cancel becomes the negative button's text and
 * negative its action.
 */
fun Any.showTipDialog(
    message: String?,
    positiveButton: String? = null,
    positiveAction: (() -> Unit)? = null,
    confirmText: String? = null,
    confirm: (() -> Unit)? = null,
    cancel: String? = null,
    negative: (() -> Unit)? = null
) = showMessage(message, null, positiveButton ?: confirmText, positiveAction ?: confirm, cancel, negative)
