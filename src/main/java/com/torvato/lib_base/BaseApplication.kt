package com.torvato.lib_base

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.hjq.toast.Toaster
import com.torvato.lib_base.route.AppRouter
import com.torvato.module_home.R
import com.torvato.module_home.fragment.intercept.RequestUtils
import com.torvato.module_home.fragment.utils.CacheUtil

/**
 * The app's Application: holds the one app context that getApplication() hands out and runs the
 * inits that no other part performs.
 */
open class BaseApplication : Application() {

    companion object {
        private lateinit var instance: Application

        @JvmStatic
        fun getApplication(): Application = instance
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
        Toaster.init(this)
        CacheUtil.init(this)
        RequestUtils.initRetrofit(getString(R.string.material_base_url))
        // Debug mode also lets tests reset ARouter's static state with destroy().
        ARouter.openDebug()
        AppRouter.init(this)
    }
}
