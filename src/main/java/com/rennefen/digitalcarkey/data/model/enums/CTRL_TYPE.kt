/*
 * Control action kinds with no numeric codes, so only each constant's name and ordinal tell them
 * apart.
 */
package com.rennefen.digitalcarkey.data.model.enums

enum class CTRL_TYPE{
    LOCK,
    UNLOCK,
    TRUNK,
    FIND,
    START,
    STOP,
    CDOOR_L,
    CDOOR_R,
    WINDOW_UP,
    WINDOW_DOWN,
    OIL_ON,//恢复供电
    OIL_OFF,//切断供电
    SAFE_ON,
    SAFE_OFF
}
