// Stand-in for the network helper library's call adapter (com.fenghuajueli.lib_net): an
// AndroidObservable<T> return type is served by the RxJava 2 adapter's Observable<T>.
package com.fenghuajueli.lib_net.observer

import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class RxAndroidCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != AndroidObservable::class.java) {
            return null
        }
        val item = getParameterUpperBound(0, returnType as ParameterizedType)
        @Suppress("UNCHECKED_CAST")
        val observable = retrofit.callAdapter(
            TypeToken.getParameterized(Observable::class.java, item).type, annotations
        ) as CallAdapter<Any, Observable<*>>
        return object : CallAdapter<Any, AndroidObservable<*>> {
            override fun responseType() = observable.responseType()
            override fun adapt(call: Call<Any>) = AndroidObservable<Any>(observable.adapt(call))
        }
    }

    companion object {
        @JvmStatic
        fun create() = RxAndroidCallAdapterFactory()
    }
}
