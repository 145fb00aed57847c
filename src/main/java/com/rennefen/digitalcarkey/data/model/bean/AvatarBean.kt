/*
 * Holds an avatar string, empty by default, in a Serializable object.
 */
package com.rennefen.digitalcarkey.data.model.bean

import java.io.Serializable

class AvatarBean : Serializable {
    var avatar = ""
}
