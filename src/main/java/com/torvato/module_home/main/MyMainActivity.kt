/*
 * Main screen with a ViewPager whose pages come from DataRes.fragmentlist, and a bottom bar of
 * four tabs plus a camera button. initView refreshes user info, attaches the adapter, highlights
 * the first tab and wires the clicks. Each tab click switches the page and then highlights the
 * matching icon and label. The camera button requests permissions before opening CameraActivity,
 * and an interstitial ad is loaded on every resume.
 */
package com.torvato.module_home.main

import androidx.fragment.app.FragmentPagerAdapter
import com.torvato.lib_ad.AdUtils
import com.torvato.lib_base.activity.BaseMvvmActivity
import com.torvato.lib_base.user.UserInfoUtils
import com.torvato.lib_base.utils.JumpActivityUtils
import com.torvato.lib_base.utils.permissionUtilXX.AllowPermissionUseCase
import com.torvato.lib_base.viewModel.BaseViewModel
import com.torvato.module_home.R
import com.torvato.module_home.databinding.ActivityMymainBinding
import com.torvato.module_home.fragment.adapter.DefaultViewPagerAdapter
import com.torvato.module_home.fragment.obj.DataRes
import com.torvato.module_home.fragment.phototab.takephoto.CameraActivity

class MyMainActivity : BaseMvvmActivity<ActivityMymainBinding, BaseViewModel>() {

    override fun initBR(): Int {
        return 0
    }

    override fun initLayout(): Int {
        return R.layout.activity_mymain
    }

    private var defaultViewPagerAdapter: DefaultViewPagerAdapter? = null

    override fun initView() {
        //刷新用户的状态
        refreshUserInfo()
        initAdapter()
        // The pager starts on page 0, so the first tab is highlighted to match.
        seleteState(true, false, false, false)
        //绑定监听
        bindListener()

    }


    private fun initAdapter() {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED; the
        // other pages stop at STARTED.
        defaultViewPagerAdapter =
            DefaultViewPagerAdapter(supportFragmentManager, DataRes.fragmentlist, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        binding.viewPager.adapter = defaultViewPagerAdapter

    }

    private fun bindListener() {
        // Tab indices 0 to 3 must follow the order of DataRes.fragmentlist; in this file only
        // these clicks change the highlight.
        binding.llSy.setOnClickListener {
            binding.viewPager.currentItem = 0
            seleteState(true, false, false, false)
        }
        binding.llModel.setOnClickListener {
            binding.viewPager.currentItem = 1
            seleteState(false, true, false, false);
        }
        binding.ivXiangji.setOnClickListener {
            // The second permission request starts only inside the first one's callback, and
            // CameraActivity opens only inside the second's, so both must call back.
            AllowPermissionUseCase.useCamera(this, "", "") {
                AllowPermissionUseCase.invoke(this, "", "") {
                    JumpActivityUtils.goNormalActivity(mContext,CameraActivity::class.java)
                }
            }
        }
        binding.llPingtu.setOnClickListener {
            binding.viewPager.currentItem = 2
            seleteState(false, false, true, false)
        }
        binding.llMine.setOnClickListener {
            binding.viewPager.currentItem = 3
            seleteState(false, false, false, true)
        }
    }

    /**
     * Each flag drives both the icon and the label of one tab; every caller passes exactly one
     * true.
     */
    private fun seleteState(ont_tab: Boolean, two_tab: Boolean, three_tab: Boolean, four_tab: Boolean) {
        binding.ivSy.isSelected = ont_tab
        binding.tvSy.isSelected = ont_tab
        binding.ivModel.isSelected = two_tab
        binding.tvModel.isSelected = two_tab
        binding.ivPingtu.isSelected = three_tab
        binding.tvPingtu.isSelected = three_tab
        binding.ivMine.isSelected = four_tab
        binding.tvMine.isSelected = four_tab
    }


    private fun refreshUserInfo() {
        //刷新用户的状态
        UserInfoUtils.getInstance()
            .setRefreshUserListener { userInfo, success -> }
        //刷新用户的状态
        UserInfoUtils.getInstance().refreshUserInfo(mContext, true)
    }

    override fun onResume() {
        super.onResume()
        //加载插屏
        AdUtils.getInstance().loadNewInteractionAd(this)
    }

}
