/*
 * Groups a share type code with title, description, thumbnail and page links.
 */
package com.rennefen.digitalcarkey.data.model.bean

data class ShareInfoBean(
    var shareType: Int,
    var title: String,
    var description: String,
    var thumbUrl: String,
    var pageUrl: String
)
