// Stand-in for the network helper library's request logger (com.fenghuajueli.lib_net): what
// OkHttp's logging interceptor reports goes to the Android log.
package com.fenghuajueli.lib_net

import android.util.Log
import okhttp3.logging.HttpLoggingInterceptor

class LoggingInterceptor : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Log.d("lib_net", message)
    }
}
