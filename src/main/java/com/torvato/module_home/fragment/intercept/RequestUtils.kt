/*
 * Holds one shared Retrofit setup and wraps two ApiServices calls in callback form. initRetrofit
 * must run first, because it builds the OkHttp client, the Retrofit instance and apiServices.
 * Calling either request method earlier throws UninitializedPropertyAccessException on the
 * lateinit fields. Each request method fires onHandlerStart, binds the stream to the caller's
 * lifecycle owner, and forwards DefaultObserver's success or error message to the listener.
 */
package com.torvato.module_home.fragment.intercept

import androidx.lifecycle.LifecycleOwner
import com.ixlevel.lib_aixiutudata.home.SecondFolder
import com.ixlevel.lib_aixiutudata.home.TemplateInfoEntity
import com.fenghuajueli.lib_net.LoggingInterceptor
import com.fenghuajueli.lib_net.common.DefaultObserver
import com.fenghuajueli.lib_net.converter.GsonConverterFactory
import com.fenghuajueli.lib_net.converter.StringConverterFactory
import com.fenghuajueli.lib_net.observer.RxAndroidCallAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.concurrent.TimeUnit

object RequestUtils {
    private lateinit var retrofit : Retrofit
    /**
     * Public, and the only route to the suspend getTemplate, which has no wrapper here; it is
     * assigned only by initRetrofit.
     */
    lateinit var apiServices: ApiServices
    private lateinit var okHttpClient: OkHttpClient

    /**
     * Calling this again replaces the client, the Retrofit instance and apiServices, so later
     * requests use the new base URL.
     */
    fun initRetrofit(baseUrl:String) {
        //添加打印拦截器
        val interceptor = HttpLoggingInterceptor(LoggingInterceptor())
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        // Interceptors run in the order they are added. The logging interceptor therefore records
        // each request before CommonParInterceptor adds nonce and timestamp.
        okHttpClient = OkHttpClient.Builder()
            .readTimeout(15000, TimeUnit.MILLISECONDS)
            .connectTimeout(15000, TimeUnit.MILLISECONDS)
            .addInterceptor(interceptor)//打印拦截器
            .addInterceptor(CommonParInterceptor())
            .build()
        retrofit = Retrofit.Builder()
            .client(okHttpClient)
            //转换String
            .addConverterFactory(GsonConverterFactory.create())
            .addConverterFactory(StringConverterFactory.create())
            //rxjava支持
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addCallAdapterFactory(RxAndroidCallAdapterFactory.create())
            .baseUrl(baseUrl).build()
        apiServices = retrofit.create(ApiServices::class.java)

    }

    fun getCategory(lifecycleOwner: LifecycleOwner, categoryId:String, appid:String, baseCallbackListener: BaseCallbackListener<MutableList<SecondFolder>>?) {
        // Fires before the request is made. With a null listener the request still runs, but its
        // result is dropped.
        baseCallbackListener?.onHandlerStart()
        apiServices.getCategory(categoryId, appid)
            .with(lifecycleOwner)
            .subscribe(object : DefaultObserver<List<SecondFolder>>(

            ) {
                override fun onSuccess(response: List<SecondFolder>) {
                    // The response is copied into a MutableList to match the listener's
                    // MutableList<SecondFolder> type.
                    baseCallbackListener?.onSuccess(response.toMutableList())
                }

                override fun onError(message: String) {
                    baseCallbackListener?.onFailed(message)

                }

            })
    }

    fun getTemplateListById(lifecycleOwner: LifecycleOwner, categoryId:String, appid:String, page:Int, pageSize:Int, baseCallbackListener: BaseCallbackListener<List<TemplateInfoEntity>>?) {
        baseCallbackListener?.onHandlerStart()
        apiServices.getTemplateList(categoryId, appid, page, pageSize)
            .with(lifecycleOwner)
            .subscribe(object : DefaultObserver<List<TemplateInfoEntity>>(

            ) {
                // Turns off DefaultObserver's toast for this call only, while getCategory keeps
                // DefaultObserver's default behaviour.
                override fun isShowToast(): Boolean {
                    return false
                }
                override fun onSuccess(response: List<TemplateInfoEntity>) {
                    baseCallbackListener?.onSuccess(response)
                }

                override fun onError(message: String) {
                    baseCallbackListener?.onFailed(message)

                }

            })
    }
}
