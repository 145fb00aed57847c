/*
 * Keeps a single loading dialog app-wide: showing a new one dismisses the previous one, and the
 * fragment variants forward to the activity ones.
 */
package lib.common.base.ui.dialog

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner

object LoadingDialogHelper {
    private var dialog: MaterialDialog? = null

    fun show(activity: Activity, message: String = "请求网络中...") {
        if (activity.isFinishing) return
        dialog?.dismiss()
        // Back may cancel the dialog but a touch outside may not. onDismiss clears the field only
        // if it still holds this dialog, so a late callback from an older dialog cannot drop the
        // newer one.
        dialog = MaterialDialog(activity).cancelable(true).cancelOnTouchOutside(false).message(text = message)
            .apply { (activity as? LifecycleOwner)?.let { lifecycleOwner(it) } }
            .onDismiss { if (dialog === it) dialog = null }
        dialog?.show()
    }

    fun dismiss(activity: Activity?) {
        dialog?.dismiss()
        dialog = null
    }

    fun showLoading(fragment: Fragment, message: String = "请求网络中...") {
        fragment.activity?.let { show(it, message) }
    }

    fun dismissLoading(fragment: Fragment) = dismiss(fragment.activity)
}
