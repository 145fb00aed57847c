/*
 * Integer command identifiers 1 to 11, held in a companion object so callers read them as
 * CMD_TYPE.LOCK and so on.
 */
package com.rennefen.digitalcarkey.data.model.enums

class CMD_TYPE {
    companion object{
        val  LOCK=1
        val  UNLOCK=2
        val  TRUNK=3
        val  FOUND=4
        val  START=5
        val  V3=6
        val  COUNT=7
        val  CDOOR_L=8
        val  CDOOR_R=9
        val  WINDOW_UP=10
        val  WINDOW_DOWN=11
    }
}
