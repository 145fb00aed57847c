/*
 * Stores one track point's coordinates, heading, GPS time and speed, and builds Baidu LatLng
 * points from them.
 */
package com.rennefen.digitalcarkey.data.model.bean

import app.service.CoordinateTransform.wgs84ToBd09
import com.baidu.mapapi.model.LatLng

class TrackListBean {
    var direct = 0
    var lat = 0.0
    var lng = 0.0
    var p: LatLng? = null
    var gpsTime = ""
    var speed = "0"

    /**
     * Converts from WGS-84 to BD-09; index 0 becomes latitude and index 1 longitude.
     */
    fun conver2BD09(): LatLng {
        val gcjls = wgs84ToBd09(lat, lng)
        return LatLng(gcjls[0], gcjls[1])
    }

    /**
     * Uses the stored coordinates unconverted.
     */
    fun convertGps(): LatLng {
        return LatLng(lat, lng)
    }
}
