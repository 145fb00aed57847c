/*
 * Stateless helpers for hex formatting, MD5 signing, Glide image loading, intents, date and
 * time-zone math, and map point interpolation.
 */
package com.rennefen.digitalcarkey.app.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.ImageView
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.rennefen.digitalcarkey.data.model.bean.CarPointBean
import com.rennefen.digitalcarkey.kte.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object AppUtil {

    /**
     * Masks to the low byte, so -1 gives "FF" and 256 gives "00".
     */
    fun intToHex(value: Int): String = String.format("%02X", value and 0xFF)

    // spaced frames: "XX "
    fun intToHexSpaced(value: Int): String = intToHex(value) + " "

    // the bind signature is the key's secret, which the server hands back as secretKey
    fun createSign(terminalNo: String, secretKey: String): String = secretKey.uppercase()

    /**
     * MD5 digest as 32 lowercase hex characters.
     */
    fun sign(data: String): String = EncryptUtils.encryptMD5ToString(data).lowercase()

    fun loadImage(radiusDp: Float, imageView: ImageView?, placeholderRes: Int, url: String?) {
        imageView ?: return
        // Converts dp to px with a minimum of 1, e.g. 8 dp at density 2.75 gives 22 px. The
        // placeholder also serves as the error image.
        val px = (radiusDp * imageView.resources.displayMetrics.density).toInt().coerceAtLeast(1)
        Glide.with(imageView).load(url).placeholder(placeholderRes).error(placeholderRes)
            .transform(RoundedCorners(px)).into(imageView)
    }

    fun loadImage(imageView: ImageView?, url: String?) {
        imageView ?: return
        Glide.with(imageView).load(url).into(imageView)
    }

    @JvmStatic
    fun getUrlIntent(url: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    fun openUrl(url: String) = ActivityUtils.startActivity(getUrlIntent(url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

    // "001122AABBCC" -> "00:11:22:AA:BB:CC"
    fun toMacAddress(terminalNo: String): String = terminalNo.uppercase().chunked(2).joinToString(":")

    /**
     * The current time minus offsetMs, formatted in the default time zone.
     */
    fun getAuthorDateString(offsetMs: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(System.currentTimeMillis() - offsetMs))

    // offset of the phone's time zone in hours (as picked in TimeZoneActivity: -12..12)
    fun getTimeZone(withDst: Boolean): Int {
        val tz = TimeZone.getDefault()
        // Integer division truncates toward zero, so +5:30 gives 5 and -3:30 gives -3. withDst
        // uses the offset in effect now.
        return (if (withDst) tz.getOffset(System.currentTimeMillis()) else tz.rawOffset) / 3600000
    }

    @JvmStatic
    fun daysInMonth(year: Int, month: Int): Int = Calendar.getInstance().run {
        // Month is 1-based. clear() keeps the current time of day out of the result, so year 2024,
        // month 2 gives 29.
        clear()
        set(year, month - 1, 1)
        getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    // "1,2,7," -> "一 二 日"
    fun weekdayNames(weekday: String): String {
        val names = Utils.getApp().resources.getStringArray(R.array.chinese_week_string_array)
        // The index is it % 7, so 7 maps to index 0. Pieces that are not numbers, such as the
        // empty one after a trailing comma, are dropped.
        return weekday.split(",").mapNotNull { it.trim().toIntOrNull() }.joinToString(" ") { names[it % 7] }
    }

    fun listFiles(path: String): MutableList<File> =
        File(path).listFiles()?.sortedWith(compareBy({ !it.isDirectory }, { it.name }))?.toMutableList() ?: mutableListOf()

    // straight path from one position to the next, one point per ~2 m
    fun interpolateCarPoints(from: LatLng?, to: LatLng?, online: Boolean, direct: String): List<CarPointBean> {
        if (from == null || to == null) return emptyList()
        // The distance times 500, clamped to 1..100 points; a distance value of 0.1 gives 50
        // points.
        val steps = (app.service.GeoDistance.calculateDistance(from.latitude, from.longitude, to.latitude, to.longitude) * 500)
            .toInt().coerceIn(1, 100)
        // The start point is skipped and the last point equals to, because f runs from 1/steps up
        // to 1.
        return (1..steps).map {
            val f = it.toDouble() / steps
            CarPointBean(online, direct, LatLng(from.latitude + (to.latitude - from.latitude) * f,
                from.longitude + (to.longitude - from.longitude) * f))
        }
    }

    fun openAppSettings(activity: Activity) {
        // Opens the system details page for this app's own package.
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName)))
    }
}
