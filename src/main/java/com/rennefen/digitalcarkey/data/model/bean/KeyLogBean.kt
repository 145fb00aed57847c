/*
 * Groups a list of KeyLog entries with a Boolean isCache flag.
 */
package com.rennefen.digitalcarkey.data.model.bean

data class KeyLogBean(
    var data: List<KeyLog>,
    var isCache: Boolean
)
