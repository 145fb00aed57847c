/*
 * Stores the smsId of the first captcha response in CacheUtil's shared smsId field, and an empty
 * list throws.
 */
package com.rennefen.digitalcarkey.ui.fragment

import com.rennefen.digitalcarkey.data.model.bean.CaptchaResponse
import unnamed.CacheUtil

internal object LoginFragmentSaveSmsId : Function1<List<CaptchaResponse>, Unit> {
    public override fun invoke(it: List<CaptchaResponse>): Unit {
        val response: CaptchaResponse = it[0]
        CacheUtil.smsId = response.smsId
    }
}
