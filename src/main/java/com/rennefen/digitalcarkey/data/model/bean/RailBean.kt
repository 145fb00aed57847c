/*
 * Describes a car's circular area: a longitude/latitude centre and an integer radius, kept
 * Serializable so whole instances can be passed along.
 */
package com.rennefen.digitalcarkey.data.model.bean

import java.io.Serializable

class RailBean(
    var fenceId: String = "",
    var name: String = "",
    var lng: Double = 0.0,
    var lat: Double = 0.0,
    var radius: Int = 0,//半径
    var carId: String = "",
    var isAdd: Boolean = false,
) : Serializable
