/*
 * Shared helpers for JSON request bodies, a click throttle and a null-safe list check.
 */
package com.rennefen.digitalcarkey.app.ext

import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody as toBody

fun ViewModel.toRequestBody(data: Any): RequestBody = toRequestBody(this, data)

/**
 * Serializes data with Gson into a UTF-8 JSON body.
 */
fun toRequestBody(owner: Any, data: Any): RequestBody =
    Gson().toJson(data).toBody("application/json; charset=utf-8".toMediaType())

/**
 * One timestamp serves the whole process, so a tap on any view within 500 ms of the last accepted
 * one is dropped: accepted at 1000, ignored at 1400, run at 1500.
 */
private var lastClickTime = 0L

fun Any.throttleClick(action: () -> Unit) {
    val now = System.currentTimeMillis()
    if (now - lastClickTime < 500) return
    lastClickTime = now
    action()
}

fun <T> List<T>?.isNotEmptyList(): Boolean = !isNullOrEmpty()
