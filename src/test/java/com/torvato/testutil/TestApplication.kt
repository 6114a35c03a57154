package com.torvato.testutil

import com.alibaba.android.arouter.exception.InitException
import com.alibaba.android.arouter.launcher.ARouter
import com.torvato.lib_base.BaseApplication

/**
 * The app's Application for tests (robolectric.properties): ARouter's state is static and outlives
 * Robolectric's per-test Application, so the previous test's set-up is dropped before the app's own
 * onCreate sets ARouter up on this test's Application (the first test finds nothing to drop).
 */
class TestApplication : BaseApplication() {
    override fun onCreate() {
        try {
            ARouter.getInstance().destroy()
        } catch (notYetSetUp: InitException) {
        }
        super.onCreate()
    }
}
