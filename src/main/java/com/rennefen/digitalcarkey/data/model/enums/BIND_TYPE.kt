/*
 * Binding states, each with an integer code and a description; the two empty-hint states use
 * negative codes.
 */
package com.rennefen.digitalcarkey.data.model.enums

enum class BIND_TYPE(var code: Int, var desc: String) {
    UNBIND(0,"未绑定"),
    BINDED(1,"已绑定"),
    UNBIND_EMPTY(-1,"未绑定空提示"),
    BINDED_EMPTY(-2,"为绑定空提示"),
}
