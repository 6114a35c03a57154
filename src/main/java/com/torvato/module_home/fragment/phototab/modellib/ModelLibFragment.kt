/*
 * Shows a banner ad in the ad container and places one TemplateCategoryFragment into fl_layout
 * through the child fragment manager; the banner is destroyed in onDestroy.
 */
package com.torvato.module_home.fragment.phototab.modellib

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentTransaction

import com.torvato.lib_ad.AdUtils
import com.torvato.lib_base.fragment.BaseMvvmFragment
import com.torvato.lib_base.viewModel.BaseViewModel
import com.torvato.module_home.R
import com.torvato.module_home.databinding.FragmentModelLibBinding
import com.torvato.module_home.fragment.phototab.homepage.TemplateCategoryFragment

class ModelLibFragment : BaseMvvmFragment<FragmentModelLibBinding, BaseViewModel>() {

    override fun initLayout(): Int {
        return R.layout.fragment_model_lib;
    }

    override fun initBR(): Int {
        return 0
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        //加载横幅广告
        AdUtils.getInstance()
            .loadBannerAd(mContext, binding.flLayoutAd)
        // The child manager ties the embedded fragment's lifecycle to this fragment, and replace
        // clears fl_layout first, so only one instance sits in it.
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_layout, TemplateCategoryFragment())
        transaction.commit()

    }

    override fun onDestroy() {
        super.onDestroy()
        AdUtils.getInstance().destroyBannerAd()
    }

}
