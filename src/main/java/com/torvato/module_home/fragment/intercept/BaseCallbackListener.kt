/*
 * Callback contract used by RequestUtils: onHandlerStart first, then onSuccess or onFailed.
 */
package com.torvato.module_home.fragment.intercept

interface BaseCallbackListener<T> {


    fun onSuccess(data: T?)

    fun onFailed(error: String?)

    fun onHandlerStart()

}
