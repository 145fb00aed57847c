/*
 * Watches each response for HTTP 401 and then posts false to the shared loginState, while still
 * returning the response unchanged so the caller also sees the 401.
 */
package app.network.api

import com.rennefen.digitalcarkey.app.appViewModel

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 *  Description：Token过期
 */
class UnauthorizedInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val response = chain.proceed(request)
        if (response.code == 401) {
            appViewModel.loginState.postValue(false)
        }

        return response
    }
}
