/*
 * Builds the photo tab home screen: an ad container, a looping image banner, a horizontal row of
 * feature tiles, and a child fragment hosted in fl_layout. initView runs the setup in order:
 * banner, then tile list, then the child fragment transaction. Tile clicks and banner clicks both
 * dispatch on position through a when. Each branch puts its navigation inside a callback passed to
 * MemberUtils.checkFuncEnableV2, usually nested with a permission request, before it opens an
 * editor screen. The list adapter is built here from a BindViewAdapterConfig whose bind and click
 * lambdas the anonymous ViewBindAdapter calls for each row, and the banner ad loaded during setup
 * is released in onDestroy.
 */
package com.torvato.module_home.fragment.phototab.homepage

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dongchuangli.lib_koutu.activity.PhotoHandleActivity
import com.fenghuajueli.lib_pictureselect.PhotoSelectorBuilder
import com.fenghuajueli.lib_pictureselect.config.PhotoConfig
import com.torvato.lib_ad.AdUtils
import com.torvato.lib_base.fragment.BaseMvvmFragment
import com.torvato.lib_base.member.MemberUtils
import com.torvato.lib_base.utils.JumpActivityUtils
import com.torvato.lib_base.utils.permissionUtilXX.AllowPermissionUseCase
import com.torvato.lib_base.viewModel.BaseViewModel
import com.torvato.module_home.R
import com.torvato.module_home.databinding.ActivityHomeGongnengBinding
import com.torvato.module_home.databinding.FragmentHomepageBinding
import com.torvato.module_home.fragment.bean.HomeTabBean
import com.torvato.module_home.fragment.extension.selectSinglePhoto
import com.torvato.module_home.fragment.obj.DataRes
import com.torvato.module_home.fragment.packageadapter.BindViewAdapterConfig
import com.torvato.module_home.fragment.packageadapter.DefaultDiffCallback
import com.torvato.module_home.fragment.packageadapter.FooterViewHolder
import com.torvato.module_home.fragment.packageadapter.HeaderViewHolder
import com.torvato.module_home.fragment.packageadapter.ViewBindAdapter
import com.torvato.module_home.fragment.packageadapter.ViewBindViewHolder
import com.torvato.module_home.fragment.phototab.takephoto.CameraActivity
import com.module.pictureedit.ui.PhotoCartongActivity
import com.sy.module_onekey_puzzle_hmy.MaterialActivity
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener

class HomePageFragment : BaseMvvmFragment<FragmentHomepageBinding, BaseViewModel>(),
    OnBannerListener<Int> {
    override fun initBR(): Int {
        return 0

    }

    override fun initLayout(): Int {
        return R.layout.fragment_homepage
    }

    /**
     * Sets up the banner and tiles first, then places TemplateCategoryFragment in fl_layout. Using
     * replace rather than add keeps a single fragment in that container if this runs again, and
     * commit schedules the change instead of applying it at once.
     */
    override fun initView(view: View?, savedInstanceState: Bundle?) {
        initBanner()
        initApater()
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_layout, TemplateCategoryFragment())
        transaction.commit()
    }

    private fun initBanner() {
        // Loads the banner ad into flLayoutAd, then fills the image banner from
        // DataRes.bannerlist. Each Int entry is handed straight to Glide, which treats an Int as a
        // resource id.
        AdUtils.getInstance().loadBannerAd(mContext, binding.flLayoutAd)
        // Pages auto-scroll every 3000 ms, and page clicks go to this fragment's OnBannerClick
        // with the page position.
        binding.banner
            .setAdapter(object : BannerImageAdapter<Int?>(DataRes.bannerlist) {
                @SuppressLint("CheckResult")
                override fun onBindView(viewHolder: BannerImageHolder?, data: Int?, position: Int, size: Int) {
                    // imageView may be null, so loading is skipped rather than crashing.
                    // RoundedCorners(30) rounds the image corners by 30 pixels.
                    viewHolder?.imageView?.let {
                        Glide.with(mContext)
                            .load(data)
                            .apply(RequestOptions.bitmapTransform(RoundedCorners(30)))
                            .into(it)
                    }//图片加载框架Glide加载
                }

            })
            .setIndicator(CircleIndicator(mContext))
            .setLoopTime(3000)
            .setOnBannerListener(this)
    }

    /**
     * Creates the tile row. The config collects the layout manager and callbacks, and the
     * anonymous adapter invokes them. The RecyclerView is then wired in a fixed order: data,
     * decoration, layout manager, adapter, then header and footer.
     */
    private fun initApater() {
        val rvList = binding.rvList
        val mDataList = DataRes.mDataList
        val adapterConfig = BindViewAdapterConfig<ActivityHomeGongnengBinding, HomeTabBean>().apply {
            // Horizontal and not reversed, so the tiles scroll sideways. Because this is set, the
            // vertical fallback used when assigning the layout manager below is never taken.
            layoutManger = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            // Each tile takes its icon and label as resource values from HomeTabBean.
            onBindView { itemBinding, itemData, itemPosition ->
                itemBinding.ivPic.setImageResource(itemData.pic)
                itemBinding.tvTxt.setText(itemData.name)
            }
            // Dispatch uses the index in DataRes.mDataList, not the bean content, so reordering
            // that list changes which screen each tile opens. Indices outside 0 to 5 do nothing,
            // and the order of the cases does not matter because each constant is distinct.
            onItemClick { _, _, itemPosition ->
                when (itemPosition) {
                    0 -> {
                        // Tile 0: inside the member check callback, camera access is requested,
                        // then a second permission request through invoke. Only the innermost
                        // callback opens CameraActivity.
                        MemberUtils.checkFuncEnableV2(
                            mContext,
                            "moduleUserFunc1Activity"
                        ) {
                            AllowPermissionUseCase.useCamera(
                                requireActivity(),
                                "",
                                ""
                            ) {
                                AllowPermissionUseCase.invoke(
                                    requireActivity(),
                                    "",
                                    ""
                                ) {
                                    JumpActivityUtils.goNormalActivity(
                                        mContext,
                                        CameraActivity::class.java
                                    )
                                }

                            }
                        }


                    }


                    1 -> {
                        // Tile 1: unlike the other tiles, gallery permission is requested before
                        // the member check. The chosen photo's uri goes as a string extra to the
                        // image editor route.
                        applyPermission() {
                            MemberUtils.checkFuncEnableV2(
                                mContext,
                                "moduleUserFunc1Activity"
                            ) {
                                //选择的图片
                                activity?.selectSinglePhoto() {
                                    ARouter.getInstance()
                                        .build("/imageeditor/route/ACTIVITY_IMAGE_EDITOR")
                                        .withString(
                                            "uri",
                                            it.uri.toString()
                                        )
                                        .navigation()
                                }
                            }


                        }
                    }

                    // Tile 2: min and max count are both 1, so the result list holds exactly one
                    // photo. resultList[0].path is passed to PhotoCartongActivity as the path
                    // extra.
                    2 -> {
                        MemberUtils.checkFuncEnableV2(
                            mContext,
                            "moduleUserFunc1Activity"
                        ) {
                            requireActivity().let {
                                AllowPermissionUseCase.useGalleryImages(
                                    it, "222", "请开启权限"
                                ) {
                                    PhotoSelectorBuilder.builder(mContext)
                                        .mode(PhotoConfig.Mode.PHOTO)
                                        .maxCount(1)
                                        .minCount(1)
                                        .listener { resultList ->
                                            startActivity(
                                                Intent(
                                                    requireContext(),
                                                    PhotoCartongActivity::class.java
                                                )
                                                    .putExtra(
                                                        "path",
                                                        resultList[0].path
                                                    )
                                            )
                                        }
                                }

                            }
                        }

                    }


                    // Tile 4 opens the picture edit home route with no extras. It runs after the
                    // member check alone, with no permission request.
                    4 -> {
                        MemberUtils.checkFuncEnableV2(mContext, "moduleUserFunc1Activity") {
                            ARouter.getInstance()
                                .build("/pciedit/route/PICEDITHOME_ACTIVITY")
                                .navigation()
                        }

                    }

                    // Tile 5 follows tile 2's flow, but it passes targetPath rather than path and
                    // starts PhotoHandleActivity through mContext.
                    5 -> {
                        //挖人像
                        MemberUtils.checkFuncEnableV2(mContext, "moduleUserFunc1Activity") {
                            requireActivity().let {
                                AllowPermissionUseCase.useGalleryImages(
                                    it, "222", "请开启权限"
                                ) {
                                    PhotoSelectorBuilder.builder(mContext)
                                        .mode(PhotoConfig.Mode.PHOTO)
                                        .maxCount(1)
                                        .minCount(1)
                                        .listener { resultList ->
                                            mContext.startActivity(
                                                Intent(
                                                    mContext,
                                                    PhotoHandleActivity::class.java
                                                )
                                                    .putExtra("path", resultList[0].targetPath)
                                            )
                                        }
                                }

                            }
                        }

                    }

                    // Tile 3 opens MaterialActivity after the member check alone.
                    3 -> {
                        //抠素材
                        MemberUtils.checkFuncEnableV2(mContext, "moduleUserFunc1Activity") {
                            JumpActivityUtils.goNormalActivity(
                                requireContext(),
                                MaterialActivity::class.java
                            )
                        }

                    }

                    else -> {
                    }
                }
            }
        }

        // DefaultDiffCallback lets submitList work out item changes. The view type decides whether
        // a header, footer or tile holder is built.
        val adapter = object : ViewBindAdapter<HomeTabBean, ActivityHomeGongnengBinding>(DefaultDiffCallback()) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                return when (viewType) {
                    typeHeader -> HeaderViewHolder(headerViewBinding!!)
                    typeFooter -> FooterViewHolder(footerViewBinding!!)
                    else -> {
                        // the item binding is created through its generated static inflate method
                        val method = ActivityHomeGongnengBinding::class.java.getMethod(
                            "inflate",
                            LayoutInflater::class.java,
                            ViewGroup::class.java,
                            Boolean::class.javaPrimitiveType
                        )
                        // inflate is static, so it is invoked with a null receiver. attachToParent
                        // is false so that the RecyclerView attaches the row itself.
                        val itemBinding = method.invoke(
                            null,
                            LayoutInflater.from(rvList.context),
                            parent,
                            false
                        ) as ActivityHomeGongnengBinding
                        ViewBindViewHolder(itemBinding)
                    }
                }
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Header and footer rows are bound by their own holders and skipped here.
                if (getItemViewType(position) == typeNormal) {
                    // a header occupies the first adapter position
                    val itemPosition = if (headerViewBinding != null) position - 1 else position
                    val bindView = (holder as ViewBindViewHolder<ActivityHomeGongnengBinding>).bindView
                    // Example: with a header, adapter position 3 binds list item 2 and passes 2 to
                    // the callbacks, so tile dispatch sees list indices. Without a header the two
                    // positions are equal.
                    adapterConfig.bindView.invoke(bindView, getItem(itemPosition), itemPosition)
                    // The listener captures itemPosition at bind time and calls getItem again when
                    // clicked. A later rebind replaces the listener.
                    holder.itemView.setOnClickListener {
                        adapterConfig.mOnItemClick?.invoke(bindView, getItem(itemPosition), itemPosition)
                    }
                    holder.itemView.setOnLongClickListener {
                        adapterConfig.mOnItemLongClick?.invoke(bindView, getItem(itemPosition), itemPosition)
                        // Returning true consumes the long press, even when no long-click callback
                        // is set.
                        true
                    }
                }
            }
        }
        // A null list leaves the adapter empty instead of failing.
        mDataList?.let { adapter.submitList(it) }
        // Applies only when the config supplies an offsets lambda. The first existing decoration
        // is removed so that repeated setup does not stack offsets, then a wrapper forwards
        // getItemOffsets to the lambda.
        adapterConfig.itemDecoration?.let { itemDecoration ->
            if (rvList.itemDecorationCount > 0) {
                rvList.removeItemDecoration(rvList.getItemDecorationAt(0))
            }
            rvList.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    itemDecoration.invoke(outRect, view, parent, state)
                }
            })
        }
        // Falls back to a vertical LinearLayoutManager when the config leaves the layout manager
        // null.
        rvList.layoutManager = adapterConfig.layoutManger ?: LinearLayoutManager(rvList.context)
        rvList.adapter = adapter
        // Header and footer are added after the adapter is attached. A header shifts tile
        // positions by one, which the offset in onBindViewHolder corrects.
        adapterConfig.headerViewBinding?.let { adapter.addHeader(it) }
        adapterConfig.footerViewBinding?.let { adapter.addFooter(it) }

    }


    /**
     * Banner clicks dispatch on page position only, and data is not used. Pages 0 and 1 both open
     * the image editor with the picked photo's uri, with page 1 adding a type extra. Page 2
     * repeats tile 2's flow, and any other position does nothing.
     */
    override fun OnBannerClick(data: Int?, position: Int) {
        when (position) {
            0 -> {
                MemberUtils.checkFuncEnableV2(mContext, "moduleUserFunc1Activity") {
                    activity?.selectSinglePhoto() {
                        ARouter.getInstance()
                            .build("/imageeditor/route/ACTIVITY_IMAGE_EDITOR")
                            .withString("uri", it.uri.toString())
                            .navigation()
                    }

                }
            }

            1 -> {
                MemberUtils.checkFuncEnableV2(mContext, "moduleUserFunc1Activity") {
                    activity?.selectSinglePhoto() {
                        ARouter.getInstance()
                            .build("/imageeditor/route/ACTIVITY_IMAGE_EDITOR")
                            .withString("uri", it.uri.toString())
                            .withString("type", "贴纸")
                            .navigation()
                    }

                }
            }

            2 -> {
                MemberUtils.checkFuncEnableV2(mContext, "moduleUserFunc1Activity") {
                    requireActivity().let {
                        AllowPermissionUseCase.useGalleryImages(
                            it, "222", "请开启权限"
                        ) {
                            PhotoSelectorBuilder.builder(mContext)
                                .mode(PhotoConfig.Mode.PHOTO)
                                .maxCount(1)
                                .minCount(1)
                                .listener { resultList ->
                                    startActivity(
                                        Intent(
                                            requireContext(),
                                            PhotoCartongActivity::class.java
                                        )
                                            .putExtra("path", resultList[0].path)
                                    )
                                }
                        }

                    }
                }
            }
        }
    }

    /**
     * Wraps listener in the gallery image permission request, so listener runs only from that use
     * case's callback. Tile 1 uses it.
     */
    private fun applyPermission(listener: () -> Unit) {
        requireActivity().let {
            AllowPermissionUseCase.useGalleryImages(
                it, "333", "请开启权限"
            ) {
                listener()
            }

        }
    }

    /**
     * Releases the banner ad loaded in initBanner, after the base class teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        AdUtils.getInstance().destroyBannerAd()
    }


}
