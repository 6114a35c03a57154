package com.sy.module_image_matting_hmy.net

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The matting service: the photo goes up as the multipart part "file" and the cut-out comes back
 * as a PNG of the same size, its background transparent.
 */
interface PicupApi {
    @Multipart
    @POST("matting")
    fun matting(@Part file: MultipartBody.Part): Call<ResponseBody>
}
