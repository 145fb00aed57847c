/*
 * Mutable holder for one car number, with data-class equality and copy.
 */
package com.rennefen.digitalcarkey.data.model.bean

data class NfcBean(var carNumber: String)
