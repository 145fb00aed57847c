/*
 * Holds car settings; its single read-only time zone string is set where it is declared.
 */
package com.rennefen.digitalcarkey.data.model.bean

class CarSetInfo{
    //时区
    val timeZone: String=""
}
