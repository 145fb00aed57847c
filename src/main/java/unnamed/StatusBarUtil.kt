/*
 * Colours the status bar with a darkened version of the given colour. With statusBarAlpha 112,
 * each channel is scaled by 1 - 112/255, about 0.56, so red 255 becomes 143.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.WindowManager

object StatusBarUtil {
    fun setColor(activity: Activity, color: Int, statusBarAlpha: Int = 112) {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val a = 1 - statusBarAlpha / 255f
        window.statusBarColor = Color.rgb(
            (Color.red(color) * a + 0.5).toInt(), (Color.green(color) * a + 0.5).toInt(), (Color.blue(color) * a + 0.5).toInt()
        )
    }
}
