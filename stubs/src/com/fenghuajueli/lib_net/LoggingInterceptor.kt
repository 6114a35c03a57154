package com.fenghuajueli.lib_net

import android.util.Log
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Stand-in for lib_net's HTTP logger (an outside module): what HttpLoggingInterceptor hands it goes
 * to the Android log.
 */
class LoggingInterceptor : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Log.d("lib_net", message)
    }
}
