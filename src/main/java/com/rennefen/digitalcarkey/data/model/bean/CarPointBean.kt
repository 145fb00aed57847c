/*
 * Holds a car's map marker: an online flag that defaults to false, direction text and a Baidu
 * LatLng position.
 */
package com.rennefen.digitalcarkey.data.model.bean

import com.baidu.mapapi.model.LatLng

data class CarPointBean(
    val onLine: Boolean = false,
    val direct: String,
    val latLng: LatLng
)
