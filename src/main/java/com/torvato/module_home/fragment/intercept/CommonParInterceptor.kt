/*
 * Adds a timestamp and a nonce from GeneratorUtil.randomSequence(32) to each outgoing request
 * before passing it down the chain. POST requests get a rebuilt form body carrying both, and every
 * other method gets them as extra URL query parameters.
 */
package com.torvato.module_home.fragment.intercept

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class CommonParInterceptor: Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val timestamp = System.currentTimeMillis()
        val nonce = GeneratorUtil.randomSequence(32)

        // 通过chain请求到request请求体
        val original: Request = chain.request()
        val requestBuilder: Request.Builder = original.newBuilder()
        // 通过request请求体获取请求方式：get或者post
        val method: String = original.method

        // The comparison is exact, so PUT, DELETE and GET all take the query branch; for example
        // GetFiles?category_id=5&app_id=a&page=1&pageSize=20 gains &nonce=…&timestamp=… at the
        // end.
        val request: Request = if (method == "POST") {
            // 通过FormBody.Builder()创建带公共参数的表单请求体
            val builder = FormBody.Builder()
                .add("timestamp", timestamp.toString())
            // The request's own form fields go along with the common ones.
            (original.body as? FormBody)?.let { body ->
                for (i in 0 until body.size) builder.addEncoded(body.encodedName(i), body.encodedValue(i))
            }

            // The resulting field order is timestamp, then the original fields, then nonce.
            // addEncoded keeps the original fields in their encoded form, so they are not encoded
            // a second time.
            requestBuilder.post(builder.add("nonce", nonce).build()).build()
        } else {
            // 提取原始请求的URL信息
            val url = original.url.newBuilder()

                // 添加新的GET请求参数
                .addQueryParameter("nonce", nonce)
                .addQueryParameter("timestamp", timestamp.toString())
                .build()

            // 构建新的请求
            original.newBuilder().url(url).build()
        }

        return chain.proceed(request)
    }
}
