// Stand-in for the network helper library's observable (com.fenghuajueli.lib_net): a request that
// runs once subscribed through with().
package com.fenghuajueli.lib_net.observer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AndroidObservable<T>(private val source: Observable<*>) {

    /**
     * Runs the request off the main thread and answers on it; nothing reaches the observer once
     * owner is destroyed.
     */
    @Suppress("UNCHECKED_CAST")
    fun with(owner: LifecycleOwner): Observable<T & Any> = (source as Observable<T & Any>)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .takeUntil(destroyed(owner))

    private fun destroyed(owner: LifecycleOwner) = Observable.create<Unit> { emitter ->
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) emitter.onNext(Unit)
        }
        owner.lifecycle.addObserver(observer)
        emitter.setCancellable { owner.lifecycle.removeObserver(observer) }
    }.subscribeOn(AndroidSchedulers.mainThread())
}
