/*
 * Adds the cached token as the Authorization header and an English Accept-Language header to each
 * request, then passes the rebuilt request down the OkHttp chain.
 */
package app.network.api

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import unnamed.CacheUtil

class AuthHeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val requestBuilder: Request.Builder = chain.request().newBuilder()

        //添加通用请求头
        requestBuilder
            .addHeader("Authorization", CacheUtil.token)
            .addHeader("Accept-Language", "en").build()

        return chain.proceed(requestBuilder.build())

    }
}
