// Replacement for the JetpackMvvm demo app's SettingUtil: the theme colour (colorPrimary)
package me.hgj.jetpackmvvm.demo.app.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue

object SettingUtil {

    /**
     * Reads the theme's colorPrimary, not the demo's saved colour setting.
     */
    fun getColor(context: Context): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true)) value.data else Color.BLACK
    }

    fun getOneColorStateList(context: Context): ColorStateList = ColorStateList.valueOf(getColor(context))
}
