// Stand-in for the network helper library's Gson converter (com.fenghuajueli.lib_net): the server
// wraps every answer as {"code":200,"msg":"success","data":...}; data is parsed into the asked type,
// and any other code fails the request with msg as its message.
package com.fenghuajueli.lib_net.converter

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class GsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> = Converter<ResponseBody, Any?> { body ->
        val envelope = body.use { gson.fromJson(it.charStream(), JsonObject::class.java) }
        val code = envelope.get("code")?.asInt
        if (code != 200) {
            throw IOException(envelope.get("msg")?.takeUnless { it.isJsonNull }?.asString ?: "code $code")
        }
        gson.fromJson<Any?>(envelope.get("data"), type)
    }

    companion object {
        @JvmStatic
        fun create() = GsonConverterFactory(Gson())
    }
}
