/*
 * Base view model that reports screen state to an observing activity or fragment through LiveData.
 * The state covers a loading indicator, a request to finish, a countdown, an elapsed-time counter
 * and the result of a permission check. Each helper posts to its LiveData, so it can be called
 * from any thread, including this class's IO coroutines. The two RxJava timers keep their
 * subscriptions in private fields, so starting a timer cancels its earlier run. onCleared disposes
 * both timers before cancelling the coroutine scope.
 */
package com.torvato.lib_base.viewModel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ToastUtils
import com.torvato.lib_base.viewModel.data.LoadingData
import com.torvato.lib_base.viewModel.data.OtherCodeData
import com.torvato.lib_base.viewModel.data.ToastData
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * The scope runs on Dispatchers.IO and uses a SupervisorJob, so one failing child coroutine does
 * not cancel the others. It is separate from viewModelScope, and is cancelled with the timers when
 * the view model is cleared.
 */
open class BaseViewModel2 : ViewModel(), CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.IO) {

    /**
     * Each post passes the loadingData object itself, so an observer reads its current status and
     * tips rather than a copy.
     */
    val loadingViewData = MutableLiveData<LoadingData>()
    val otherStatusData = MutableLiveData<OtherCodeData>()
    val finishActivityData = MutableLiveData<Int>()
    /**
     * Holds the running countdown subscription so that a new start or cancelDownTime can dispose
     * it.
     */
    private var downTimeDisposable: Disposable? = null
    private var timeDisposable: Disposable? = null
    var countDownTime = MutableLiveData<Int>()
    var timeData = MutableLiveData<Long>()
    protected var loadingData: LoadingData
    protected var toastData: ToastData
    var permissionCheckData = MutableLiveData<Boolean>()

    init {
        // 1002: hidden, 1001: showing
        loadingData = LoadingData(1002)
        toastData = ToastData("")
    }

    /**
     * 显示加载动画
     */
    fun showLoading() {
        // The tips are not reset, so text from an earlier showLoading(tips) stays on the object.
        loadingData.status = 1001
        loadingViewData.postValue(loadingData)
    }

    /**
     * 显示加载动画
     */
    protected fun showLoading(tips: String) {
        loadingData.status = 1001
        loadingData.loadingTips = tips
        loadingViewData.postValue(loadingData)
    }

    /**
     * 隐藏加载动画
     */
    fun hideLoading() {
        loadingData.status = 1002
        loadingViewData.postValue(loadingData)
    }

    /**
     * 显示吐司
     */
    fun showToast(content: String) {
        ToastUtils.showShort(content)
    }

    /**
     * 处理令牌错误
     */
    protected fun handlerTokenError() {
    }

    /**
     * 结束页面
     */
    fun finishActivity() {
        finishActivityData.postValue(0)
    }

    /**
     * 取消倒计时
     */
    fun cancelDownTime() {
        downTimeDisposable?.dispose()
    }

    /**
     * 开启倒计时
     */
    fun startCountDownTime(count: Int) {
        // Any running countdown is disposed first, so only one sequence writes to countDownTime.
        cancelDownTime()
        // Emits 0 to count - 1, the first at once and then one each second; a count of 0 emits
        // nothing.
        Observable.intervalRange(0, count.toLong(), 0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    downTimeDisposable = d
                }

                override fun onNext(value: Long) {
                    // Posts the remaining milliseconds: for count = 3 the values are 3000, 2000,
                    // 1000, and 0 is never posted.
                    countDownTime.postValue(1000 * (count - value.toInt()))
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    /**
     * 取消计时
     */
    fun cancelTime() {
        timeDisposable?.dispose()
    }

    /**
     * 开启计时器,递增
     */
    fun startTime() {
        cancelTime()
        // Emits 0, 1, 2, ... starting at once and never completes, so it runs until cancelTime or
        // onCleared.
        Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    timeDisposable = d
                }

                override fun onNext(value: Long) {
                    // Elapsed milliseconds: 0, 1000, 2000, ...
                    timeData.postValue(value * 1000)
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    fun checkPermission(activity: AppCompatActivity, vararg permissions: String) {
        val rxPermissions = RxPermissions(activity)
        var permissionNum = permissions.size
        var grantedCount = 0
        permissions.forEach {
            if (rxPermissions.isGranted(it)) {
                grantedCount++
            }
        }
        // When no permissions are passed, both counts are 0, so true is posted without a request.
        if (grantedCount == permissionNum) {
            permissionCheckData.postValue(true)
        } else {
            // The full list is requested, including permissions already granted; the library emits
            // true only when every one is granted.
            rxPermissions
                .request(*permissions)
                .subscribe { granted ->
                    if (!granted) {
                        showToast("权限已被拒绝！")
                    }
                    permissionCheckData.postValue(granted)
                }
        }
    }

    override fun onCleared() {
        super.onCleared()
        cancelDownTime()
        cancelTime()
        // Cancels coroutines launched in this class's own scope, after the timers are disposed.
        cancel()
    }

    protected fun checkedHideLoadding(tips: String) {
        // Hides only when the current tips match, so a caller clears just the loading it started.
        if (loadingData.loadingTips.equals(tips)) {
            hideLoading()
        }
    }
}
