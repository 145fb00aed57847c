/*
 * Callback interface whose single method receives an action named by a string.
 */
package com.rennefen.digitalcarkey.data.model.bean

interface KcdActionListener {
     fun onAction(type:String)
}
