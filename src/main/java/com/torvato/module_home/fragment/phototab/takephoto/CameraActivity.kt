/*
 * Camera screen that creates a plain BaseViewModel2, inflates ActivityCameraBinding and only sets
 * the status bar colour in initView.
 */
package com.torvato.module_home.fragment.phototab.takephoto

import com.torvato.lib_base.utils.MyStatusBarUtils
import com.torvato.lib_base.viewModel.BaseViewModel2
import com.torvato.lib_base.viewModel.BaseViewModelActivity2
import com.torvato.module_home.databinding.ActivityCameraBinding

class CameraActivity : BaseViewModelActivity2<BaseViewModel2, ActivityCameraBinding>() {
    override fun createViewModel(): BaseViewModel2 {
        return BaseViewModel2()
    }

    override fun createViewBinding(): ActivityCameraBinding {
        return ActivityCameraBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The colour is passed as a hex string; nothing else is set up here.
        MyStatusBarUtils.setStatusBar(this, "#ffffff")

    }

}
