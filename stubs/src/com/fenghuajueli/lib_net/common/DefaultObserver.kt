// Stand-in for the network helper library's observer (com.fenghuajueli.lib_net): an answer goes to
// onSuccess, a failure's message to onError, shown as a toast first unless isShowToast() says no.
package com.fenghuajueli.lib_net.common

import com.blankj.utilcode.util.ToastUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class DefaultObserver<T : Any> : Observer<T> {

    abstract fun onSuccess(response: T)

    abstract fun onError(message: String)

    open fun isShowToast(): Boolean = true

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: T) = onSuccess(t)

    override fun onError(e: Throwable) {
        val message = e.message ?: e.toString()
        if (isShowToast()) {
            ToastUtils.showShort(message)
        }
        onError(message)
    }

    override fun onComplete() {}
}
