/*
 * Sets the status bar icon mode, colour and bar visibility on the activity that ActivityUtils
 * reports as top, and silently does nothing when there is none.
 */
package common.core.app.base.util

import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils

// acts on the screen in front
object StatusBarHelper {

    fun setStyle(isBlackTheme: Boolean, isPaddingTopView: Boolean) {
        val activity = ActivityUtils.getTopActivity() ?: return
        BarUtils.setStatusBarLightMode(activity, isBlackTheme)
        // Makes the bar transparent and pads the content view by the bar's height so nothing is
        // drawn under it. setPadding replaces the previous padding, so repeated calls do not add
        // up.
        if (isPaddingTopView) {
            BarUtils.setStatusBarColor(activity, Color.TRANSPARENT)
            val content = activity.findViewById<View>(android.R.id.content)
            content?.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        }
    }

    fun showOrHideStatusAndNavigationBar(isShowStatusBar: Boolean, isShowNavigationBar: Boolean) {
        val activity = ActivityUtils.getTopActivity() ?: return
        BarUtils.setStatusBarVisibility(activity, isShowStatusBar)
        BarUtils.setNavBarVisibility(activity, isShowNavigationBar)
    }
}
