/*
 * Hosts a banner ad above a tabbed template browser. initData loads the banner into flLayoutAd and
 * then requests template categories from the view model. When the categories arrive, it hides the
 * error container and builds a tab navigator and a page adapter over that one category list, then
 * binds them to the indicator and the ViewPager. A category load failure shows the error
 * container, and its action repeats the same request. onDestroy releases the banner.
 */
package com.sy.module_onekey_puzzle_hmy

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.torvato.module_home.fragment.utils.getDp
import com.torvato.module_home.fragment.utils.gone
import com.torvato.module_home.fragment.utils.visible
import com.torvato.lib_ad.AdUtils
import com.torvato.lib_base.viewModel.BaseViewModelFragment2
import com.sy.module_onekey_puzzle_hmy.adapter.TemplateCategoryTabAdapter
import com.sy.module_onekey_puzzle_hmy.adapter.TemplateFragmentAdapter
import com.sy.module_onekey_puzzle_hmy.databinding.ModuleOnekeyPuzzleActivityMaterialBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class MaterialFragment :
    BaseViewModelFragment2<OnekeyPuzzleViewmodel, ModuleOnekeyPuzzleActivityMaterialBinding>() {

    override fun createViewModel(): OnekeyPuzzleViewmodel {
        // Because the provider is keyed to this fragment as owner, it returns the same view model
        // instance for as long as the fragment's store lives.
        return ViewModelProvider(
            this,
            defaultViewModelProviderFactory
        )[OnekeyPuzzleViewmodel::class.java]
    }

    override fun createViewBinding(): ModuleOnekeyPuzzleActivityMaterialBinding {
        return ModuleOnekeyPuzzleActivityMaterialBinding.inflate(layoutInflater)
    }

    override fun initView(containerView: View?) {

    }

    override fun initData() {
        AdUtils.getInstance().loadBannerAd(requireActivity(), binding.flLayoutAd)
        // Each emission rebuilds the navigator and the pager adapter from scratch, so a successful
        // retry replaces the whole tab set. The observer uses the fragment itself as lifecycle
        // owner.
        model.templateCategoryData.observe(this) { categoryData ->
            binding.errorTipsContainerView.gone()

            val navigator = CommonNavigator(requireContext())

            // The tab adapter gets the pager and the indicator so that a tapped tab can switch
            // pages itself.
            navigator.adapter = TemplateCategoryTabAdapter(
                categoryData, binding.viewPager, binding.magicIndicator
            )
            navigator.isAdjustMode = false           //是否自适应模式
            navigator.leftPadding = getDp(15).toInt()  //左右边距
            navigator.rightPadding = getDp(15).toInt()

            //绑定指示器
            binding.magicIndicator.setNavigator(navigator)

            // Built from the same categoryData as the tabs, so tab index i and page i refer to the
            // same category.
            val templateFragmentAdapter =
                TemplateFragmentAdapter(false, categoryData, childFragmentManager)
            binding.viewPager.adapter = templateFragmentAdapter

            // A limit equal to the category count keeps every page alive once it is created. With
            // an empty list, ViewPager raises 0 to its minimum of 1.
            binding.viewPager.offscreenPageLimit = categoryData.size
        }

        model.loadRequestError.observe(this) {
            // Other error codes are ignored here, so only a failed category load brings up the
            // retry view.
            if (it == OnekeyPuzzleViewmodel.ERROR_CATEGORY_LOAD_FAILED) {
                binding.errorTipsContainerView.visible()
            }
        }

        //重新请求数据
        binding.errorTipsView.setActionListener {
            model.getTemplateCategoryData(this)
        }

        // Issued after both observers and the retry listener are attached.
        model.getTemplateCategoryData(this)

    }

    override fun onDestroy() {
        super.onDestroy()

        AdUtils.getInstance().destroyBannerAd()
    }
}
