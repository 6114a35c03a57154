/*
 * Shows template categories as a tab strip over a pager, loading them through TemplateEditModel
 * and showing an error view with a retry action when loading fails. initData makes the request,
 * the category observer builds tabs and pages once a list arrives, and the error observer reveals
 * the error view.
 */
package com.torvato.module_home.fragment.phototab.homepage

import android.view.View

import com.torvato.lib_base.viewModel.BaseViewModelFragment2
import com.torvato.module_home.databinding.ModuleHomeTemplateCategoryLayoutBinding
import com.torvato.module_home.fragment.model.TemplateEditModel
import com.torvato.module_home.fragment.utils.getDp
import com.torvato.module_home.fragment.utils.gone
import com.torvato.module_home.fragment.utils.visible
import com.sy.module_onekey_puzzle_hmy.adapter.TemplateCategoryTabAdapter
import com.sy.module_onekey_puzzle_hmy.adapter.TemplateFragmentAdapter

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class TemplateCategoryFragment : BaseViewModelFragment2<TemplateEditModel, ModuleHomeTemplateCategoryLayoutBinding>() {

    override fun createViewModel() = TemplateEditModel()
    override fun createViewBinding() = ModuleHomeTemplateCategoryLayoutBinding.inflate(layoutInflater)

    override fun initView(containerView: View) {
        // Each non-null list rebuilds the navigator and the pager adapter from scratch and hides
        // any earlier error.
        model.templateCategoryData.observe(this) { list ->
            if (list == null) return@observe

            binding.errorTipsContainerView.gone()

            val commonNavigator = CommonNavigator(context)
            // Tabs and pages are both built from the same list.
            commonNavigator.adapter = TemplateCategoryTabAdapter(list, binding.viewPager, binding.magicIndicator)
            commonNavigator.isAdjustMode = false
            commonNavigator.leftPadding = getDp(15).toInt()
            commonNavigator.rightPadding = getDp(15).toInt()
            binding.magicIndicator.navigator = commonNavigator

            binding.viewPager.adapter = TemplateFragmentAdapter(true, list, childFragmentManager)
            // The limit equals the category count, so every page stays loaded once it has been
            // created.
            binding.viewPager.offscreenPageLimit = list.size
        }

        model.loadRequestError.observe(this) { it ->
            if (it == null) return@observe

            // Only the category-load failure code is handled, and any other code is ignored.
            when (it) {
                TemplateEditModel.ERROR_CATEGORY_LOAD_FAILED -> {
                    binding.errorTipsContainerView.visible()
                }
            }
        }

        binding.errorTipsView.setActionListener {
            // Retry repeats the first request, and a list that arrives afterwards hides the error
            // view through the category observer.
            model.getTemplateCategoryData(viewLifecycleOwner)
        }
    }

    override fun initData() {
        model.getTemplateCategoryData(viewLifecycleOwner)
    }
}
