/*
 * Declares the Retrofit GET endpoints that RequestUtils.initRetrofit turns into apiServices, each
 * path resolved against the base URL given there. The two list calls return AndroidObservable
 * streams that RequestUtils wraps in callbacks; getTemplate is a suspend call returning FontInfo
 * directly.
 */
package com.torvato.module_home.fragment.intercept

import com.ixlevel.lib_aixiutudata.home.FontInfo
import com.ixlevel.lib_aixiutudata.home.SecondFolder
import com.ixlevel.lib_aixiutudata.home.TemplateInfoEntity
import com.fenghuajueli.lib_net.observer.AndroidObservable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface ApiServices {

    @GET("GetChildCategory")
    @Headers("Content-Type: application/json")
    fun getCategory(@Query("category_id") categoryId:String, @Query("app_id") appid:String):
            AndroidObservable<List<SecondFolder>?>


    @GET("GetFiles")
    @Headers("Content-Type: application/json")
    fun getTemplateList(@Query("category_id") categoryId:String, @Query("app_id") appid:String, @Query("page") page:Int, @Query("pageSize") pagesize: Int):
            AndroidObservable<List<TemplateInfoEntity>?>


    /**
     * Being suspend, an HTTP or parsing failure reaches the calling coroutine as a thrown
     * exception, not through a listener.
     */
    @GET("GetFile")
    @Headers("Content-Type: application/json")
    suspend fun getTemplate(@Query("material_name") materialName:String, @Query("app_id") appid:String):
            FontInfo



}
