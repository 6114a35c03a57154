/*
 * Builds the profile tab: it loads a feed ad into its container, sends the member and login areas
 * to user screens, and fills a list where the item position picks a settings action. Clear-cache
 * shows a confirm dialog, then a progress dialog while a one-shot Timer clears the internal and
 * external caches after two seconds and shows a toast. The feed ad loaded during view setup is
 * torn down in onDestroy.
 */
package com.torvato.module_home.fragment.phototab

import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.CleanUtils
import com.torvato.lib_ad.AdUtils
import com.torvato.lib_base.constant.AppConfig
import com.torvato.lib_base.fragment.BaseMvvmFragment
import com.torvato.lib_base.user.UserInfoUtils
import com.torvato.lib_base.utils.BaseCommonDialog
import com.torvato.lib_base.utils.BaseLoadProgressDialog
import com.torvato.lib_base.utils.BaseUtils
import com.torvato.lib_base.viewModel.BaseViewModel
import com.torvato.module_home.R
import com.torvato.module_home.databinding.FragmentMineBinding
import com.torvato.module_home.fragment.adapter.MineTabAdapter
import com.torvato.module_home.fragment.obj.DataRes
import com.torvato.module_setting.activity.ModuleSettingAboutActivity
import com.torvato.module_setting.activity.ModuleSettingOpinionActivity
import com.torvato.module_setting.activity.ModuleSettingPrivacyManageActivity
import com.torvato.module_setting.activity.ModuleSettingWebViewActivity
import com.hjq.toast.Toaster

import java.util.Timer
import java.util.TimerTask

class MineFragment : BaseMvvmFragment<FragmentMineBinding, BaseViewModel>() {
    override fun initLayout() = R.layout.fragment_mine
    override fun initBR() = 0

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initApater()
    }

    private fun initApater() {
        //加载信息流
        AdUtils.getInstance().loadInformationFlowAd(mContext, binding.flLayoutAd)
        binding.run {
            ivOpenVip.setOnClickListener {
                ARouter.getInstance().build("/user/route/ModuleUserMemberCenterActivity").navigation()
            }
            clLogin.setOnClickListener {
                //如果未登录，跳转登录页面，已登陆跳转个人中心
                if (UserInfoUtils.getInstance().isLogin()) {
                    ARouter.getInstance().build("/user/route/ModuleUserInfoActivity").navigation()
                } else {
                    ARouter.getInstance().build("/user/route/ModuleUserLoginActivity").navigation()
                }
            }
            // Item positions follow the order of DataRes.minetablist: positions 0 to 4 are handled
            // and any other position does nothing.
            val minetabAdapter = MineTabAdapter()
            rvList.adapter = minetabAdapter
            rvList.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            minetabAdapter.setNewData(DataRes.minetablist)
            minetabAdapter.setOnItemClickListener { adapter, view, position ->
                when (position) {
                    0 -> {
                        //隐私设置
                        this@MineFragment.navigateTo(ModuleSettingPrivacyManageActivity::class.java)
                    }
                    1 -> {
                        //清除缓存
                        clearCache()
                    }
                    2 -> {
                        //联系客服
                        var serverUrl = AppConfig.USER_SERVICE_URL + "&name=" + AppConfig.APP_NAME + "(" + AppConfig.APPLICATION_ID + ")"
                        if (UserInfoUtils.getInstance().isLogin()) {
                            serverUrl = serverUrl + "&desc=" + UserInfoUtils.getInstance().getUserInfoEntity().phone +
                                    "(" + UserInfoUtils.getInstance().getUserInfoEntity().id + ")"
                        }
                        val bundle = Bundle()
                        // The title and URL are passed under the keys webViewTitle and webViewUrl.
                        bundle.putString("webViewTitle", "联系客服")
                        bundle.putString("webViewUrl", serverUrl)
                        this@MineFragment.navigateToWithBundle(ModuleSettingWebViewActivity::class.java, bundle)
                    }
                    3 -> {
                        //关于我们
                        this@MineFragment.navigateTo(ModuleSettingAboutActivity::class.java)
                    }
                    4 -> {
                        //意见反馈
                        this@MineFragment.navigateTo(ModuleSettingOpinionActivity::class.java)
                    }
                }
            }
        }
    }

    private fun clearCache() {
        // Both dialogs are built fresh on each call, and the progress dialog appears only after
        // the user confirms.
        val dialog = BaseCommonDialog(mContext)
        val pDialog = BaseLoadProgressDialog(mContext, "请等待...")
        dialog.setTitle("清除缓存")
        dialog.setMessage("你确定要清除缓存吗？")
            .setOnClickBottomListener(object : BaseCommonDialog.OnClickBottomListener {
                override fun onPositiveClick() {
                    // The prompt is dismissed before the progress dialog shows, so only one dialog
                    // is on screen.
                    dialog.dismiss()
                    pDialog.show()
                    // A new Timer is made per confirm. The task runs once after 2000 ms on the
                    // Timer's own thread, not the main thread, and then ends that thread.
                    val timer = Timer()
                    val task: TimerTask = object : TimerTask() {
                        override fun run() {
                            // 以下是执行定时任务的代码
                            CleanUtils.cleanInternalCache()
                            CleanUtils.cleanExternalCache()
                            pDialog.dismiss()
                            Toaster.show("删除成功")
                            timer.cancel()
                        }
                    }
                    // The delay is a fixed 2000 ms however long clearing takes, and clearing
                    // starts only once it has passed.
                    timer.schedule(task, 2000)
                }

                override fun onNegtiveClick() {
                    dialog.dismiss()
                }
            }).show()
        // The window is sized after show(): its width is the screen width minus 200, so 1080 gives
        // 880, and its height wraps the content.
        dialog.window!!.setLayout(BaseUtils.getScreenWidth(mContext) - 200, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the feed ad that initApater loaded into flLayoutAd.
        AdUtils.getInstance().destroyInformationFlowAd()
    }
}
