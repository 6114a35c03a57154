/*
 * Lists the templates of one folder in a two-column staggered grid, loading more pages only when
 * the user pulls up. A failed or empty first load hides the list behind an error panel whose
 * action retries. A tap passes a fast-click filter and a membership check, then goes through the
 * dialog or the gallery permission. It then records the template in currentTemplateEntity and asks
 * the view model to download the material. When downloadMaterialSuccess fires, a photo picker asks
 * for exactly the template's imageCount photos and routes to the puzzle activity with the template
 * and the chosen URIs.
 */
package com.sy.module_onekey_puzzle_hmy.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ixlevel.lib_aixiutudata.home.SecondFolder
import com.ixlevel.lib_aixiutudata.home.TemplateInfoEntity
import com.torvato.module_home.fragment.utils.gone
import com.torvato.module_home.fragment.utils.visible
import com.alibaba.android.arouter.launcher.ARouter
import com.fenghuajueli.lib_pictureselect.PhotoSelectorBuilder
import com.fenghuajueli.lib_pictureselect.config.PhotoConfig
import com.torvato.lib_base.member.MemberUtils
import com.torvato.lib_base.utils.QuickClickUtils
import com.torvato.lib_base.utils.permissionUtilXX.AllowPermissionUseCase
import com.torvato.lib_base.viewModel.BaseViewModelFragment2
import com.sy.module_onekey_puzzle_hmy.OnekeyPuzzleViewmodel
import com.sy.module_onekey_puzzle_hmy.adapter.TemplateListAdapter
import com.sy.module_onekey_puzzle_hmy.databinding.ModuleOnekeyPuzzleFragmentItemTemplateBinding
import com.sy.module_onekey_puzzle_hmy.dialog.TemplateDialog

/**
 * isTypeTemplate decides the tap path. True shows TemplateDialog for confirmation. False goes
 * straight to the gallery permission request. Both end in downloadMaterial. It and childrenFolder
 * are kept in the arguments, so a page that the system recreates keeps both.
 */
class TemplateItemFragment() : BaseViewModelFragment2<OnekeyPuzzleViewmodel, ModuleOnekeyPuzzleFragmentItemTemplateBinding>() {
    /**
     * The no-argument constructor leaves arguments unset. isTypeTemplate then fails in
     * requireArguments unless the system has restored the arguments.
     */
    constructor(isTypeTemplate: Boolean) : this() {
        arguments = Bundle().apply { putBoolean("isTypeTemplate", isTypeTemplate) }
    }
    val isTypeTemplate get() = requireArguments().getBoolean("isTypeTemplate")
    /**
     * The setter needs arguments to exist, which this constructor provides. The getter returns
     * null when the key is absent, and every load call is then skipped.
     */
    var childrenFolder: SecondFolder?
        get() = arguments?.getSerializable("childrenFolder") as SecondFolder?
        set(value) = requireArguments().putSerializable("childrenFolder", value)
    var templateListAdapter: TemplateListAdapter? = null
    /**
     * Carries the tapped template from the click until the download succeeds, because the success
     * observer reads it here.
     */
    var currentTemplateEntity:TemplateInfoEntity? = null
    override fun createViewModel(): OnekeyPuzzleViewmodel {
        return OnekeyPuzzleViewmodel()
    }

    override fun createViewBinding(): ModuleOnekeyPuzzleFragmentItemTemplateBinding {
        return ModuleOnekeyPuzzleFragmentItemTemplateBinding.inflate(layoutInflater)
    }

    override fun initView(containerView: View?) {

        // When the fragment has no context, the adapter stays null, and click wiring and
        // refreshData are silently skipped.
        templateListAdapter = context?.let {
            TemplateListAdapter(it, ArrayList())
        }

        templateListAdapter?.setOnListClickListener { position, entity ->

            if (QuickClickUtils.isFastClick()) {
                return@setOnListClickListener
            }

            // The block runs only if the membership check passes for this function key.
            MemberUtils.checkFuncEnableV2(requireActivity(), "moduleUserFunc1Activity") {
                if (isTypeTemplate){
                    TemplateDialog(requireActivity(),entity){
                        // This is set only on confirm, so closing the dialog leaves the previous
                        // template in place.
                        currentTemplateEntity = entity
                        model.downloadMaterial(entity)
                    }.show()
                }else{
                    AllowPermissionUseCase.useGalleryImages(this, "333", "请开启权限") {
                        //点击事件逻辑处理
                        currentTemplateEntity = entity
                        model.downloadMaterial(entity)
                    }
                }
            }
        }

        binding.rvTemplateView.apply {
            layoutManager = StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL
            )
            adapter = templateListAdapter
        }
        //请求错误
        model.loadRequestError.observe(viewLifecycleOwner) { type: Int? ->
            binding.smartRefreshLayout.finishLoadMore()
            // Any other error type only ends the load-more animation and keeps the current list.
            if (type == OnekeyPuzzleViewmodel.ERROR_TEMPLATE_DATA_LOAD_FAILED) {
                //初始加载数据失败
                binding.smartRefreshLayout.gone()
                binding.errorTipsContainerView.visible()
                binding.errorTipsView.setTvTipsTitle("数据加载失败！")
            } else if (type == OnekeyPuzzleViewmodel.ERROR_NO_DATA) {
                //初始加载数据为空
                binding.smartRefreshLayout.gone()
                binding.errorTipsContainerView.visible()
                binding.errorTipsView.setTvTipsTitle("暂无数据哦！")
            }
        }
        // With auto load-more off, a new page is requested only by the user's pull.
        binding.smartRefreshLayout.setEnableAutoLoadMore(false)
        binding.smartRefreshLayout.setOnLoadMoreListener {
            childrenFolder?.let { folder ->
                model.getTemplateListByCategoryId(viewLifecycleOwner,OnekeyPuzzleViewmodel.LOAD_TYPE_LOAD_MORE,
                    folder.get_id()
                )
            }
        }

        // Retrying from the error panel reloads from the first page rather than appending.
        binding.errorTipsView.setActionListener {
            childrenFolder?.let { folder ->
                model.getTemplateListByCategoryId(viewLifecycleOwner,OnekeyPuzzleViewmodel.LOAD_TYPE_REFRESH,
                    folder.get_id()
                )
            }
        }
        model.templateListData.observe(viewLifecycleOwner) {
            binding.smartRefreshLayout.finishLoadMore()
            // A null or empty emission leaves the error panel and list visibility unchanged.
            if (it != null&&it.isNotEmpty()) {
                binding.errorTipsContainerView.gone()
                binding.smartRefreshLayout.visible()
                templateListAdapter?.refreshData(it)
            }
        }

        model.downloadMaterialSuccess.observe(this){
            // Nothing opens if the template has no json_data or serverData. Min and max are equal,
            // so an imageCount of 3 means exactly three photos must be picked.
            currentTemplateEntity?.json_data?.serverData?.let { serverData ->
                PhotoSelectorBuilder.builder(requireActivity())
                    .mode(PhotoConfig.Mode.PHOTO)//模式设置
                    .maxCount(serverData.imageCount)//设置最大可选择图片张数
                    .minCount(serverData.imageCount)//设置最小可选择图片张数
                    .listener { result ->
                        if (!result.isNullOrEmpty()) {
                            // The photo beans are reduced to their uri strings and kept in the
                            // order the picker returned them.
                            val uriList :ArrayList<String> = ArrayList(result.map { photoBean -> photoBean.uri })
                            ARouter.getInstance()
                                .build("/onekeypuzzle/route/ACTIVITY_ONEKEY_PUZZLE")
                                .withSerializable("TEMP_DATA",currentTemplateEntity)
                                .withStringArrayList("URI_LIST",uriList)
                                .navigation()

                        }
                    }
            }
        }
    }

    /**
     * The first page loads with the refresh type. childrenFolder must be set before this runs, or
     * no request is made and the list stays empty.
     */
    override fun initData() {
        childrenFolder?.let {
            model.getTemplateListByCategoryId(viewLifecycleOwner,OnekeyPuzzleViewmodel.LOAD_TYPE_REFRESH,it.get_id())
        }
    }
}
