/*
 * Plain holder: url, name and description are required; type, checked, id and deviceCateId have
 * defaults.
 */
package com.rennefen.digitalcarkey.data.model.bean

data class VersionBean(
    var url: String,
    var name: String,
    var type: Int = 0,
    var checked: Boolean=false,
    var description: String,
    var id: String = "",
    var deviceCateId: String = ""
)
