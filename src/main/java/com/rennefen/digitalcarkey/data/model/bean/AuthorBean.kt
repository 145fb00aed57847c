/*
 * Holds an authorization record for a car; every field is a string that defaults to empty, and the
 * class is Serializable.
 */
package com.rennefen.digitalcarkey.data.model.bean

import java.io.Serializable

class AuthorBean(
    var id: String = "",
    var plateNo: String = "",
    var beginTime: String = "",
    var endTime: String = "",
    var grantName: String = "",
    var grantMobile: String = "",
    var carId: String = ""
) : Serializable
