/*
 * Builds the PicupApi Retrofit service over an OkHttp client. The client adds the X-API-KEY header
 * to every request, logs full bodies, and gives up on connects and reads after 15 seconds. init
 * must run before okHttpClient or picupApi is read, because both rest on lateinit fields.
 * Assigning okHttpClient swaps the client and rebuilds picupApi.
 */
package com.sy.module_image_matting_hmy.net

import com.fenghuajueli.lib_net.LoggingInterceptor
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object PicupClient {

    /**
     * Read only when the service is built, so a change takes effect at the next init or
     * okHttpClient assignment.
     */
    var baseUrl = "https://picupapi.tukeli.net"

    private lateinit var client: OkHttpClient

    // Replacing the client rebuilds the API service on top of it
    var okHttpClient: OkHttpClient
        get() = client
        set(value) {
            client = value
            picupApi = getRetrofitBuilder()
                .build()
                .create(PicupApi::class.java)
        }

    lateinit var picupApi: PicupApi

    /**
     * Reads okHttpClient, so client must be assigned before this runs, which is the order init
     * follows.
     */
    private fun getRetrofitBuilder(): Retrofit.Builder {
        val gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .serializeNulls()
            .create()
        return Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(baseUrl)
    }

    fun init(apiKey:String){
        val interceptor = HttpLoggingInterceptor(LoggingInterceptor()).apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
        client = OkHttpClient.Builder()
            .readTimeout(15 * 1000L, TimeUnit.MILLISECONDS)
            .connectTimeout(15 * 1000L, TimeUnit.MILLISECONDS)
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request().newBuilder()
                        .addHeader("X-API-KEY", apiKey)
                        .build()
                    return chain.proceed(request)
                }
            })
            .build()
        picupApi = getRetrofitBuilder()
            .build()
            .create(PicupApi::class.java)
    }

}
