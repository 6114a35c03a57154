/*
 * Drives the picture-editing screen: on view setup it computes a screen-to-template scale, starts
 * the toolbar and frame positioning, and wires the save, add and crop actions. A picked or cropped
 * image is loaded with Glide into ivBorder and snapshotted after a short delay. On first load the
 * snapshot goes straight into the GPU image view; after that it is handed to ImageHelper and
 * PhotoHandleManager so effects are applied again. The lazily built managers each receive this
 * fragment. Save passes the current views to the view model, with flags for whether a background
 * and a frame are selected.
 */
package com.sy.module_picedit

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.drawToBitmap
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fenghuajueli.lib_pictureselect.PhotoSelectorBuilder
import com.fenghuajueli.lib_pictureselect.config.PhotoConfig
import com.torvato.lib_base.utils.permissionUtilXX.AllowPermissionUseCase
import com.torvato.lib_base.viewModel.BaseViewModelFragment2
import com.sy.module_picedit.background.BackGroundManager
import com.sy.module_picedit.databinding.ModulePiceditFragmentBinding
import com.sy.module_picedit.fillter.FillterManager
import com.sy.module_picedit.innerborder.ShapeManager
import com.sy.module_picedit.photoframe.PhotoFrameManager
import com.sy.module_picedit.photohandle.ImageHelper
import com.sy.module_picedit.photohandle.PhotoHandleManager
import com.sy.module_picedit.recycler.dp2px
import com.torvato.module_home.fragment.packageadapter.hide
import com.torvato.module_home.fragment.packageadapter.show
import com.sy.module_picedit.utils.CropUtil
import com.sy.module_picedit.utils.ToolbarManager
import java.io.File
import me.leefeng.promptlibrary.PromptDialog

class PiceditHomeFragment : BaseViewModelFragment2<PiceditViewModel, ModulePiceditFragmentBinding>() {

    //源图片的Uri，裁剪时使用
    var sourceUri: Uri? = null
    /**
     * Holds the crop output file. A fresh cache file replaces it before each crop launch and each
     * gallery pick, and cropLauncher reads it back when a crop returns OK.
     */
    var cropCacheFile: File = File("")

    //工具栏管理类
    val toolBarManager: ToolbarManager by lazy {
        ToolbarManager(this)
    }
    //边框管理类
    val photoFrameManager: PhotoFrameManager by lazy {
        PhotoFrameManager(this)
    }
    //滤镜管理类
    val fillterManager: FillterManager by lazy {
        FillterManager(this)
    }
    //背景管理类
    val backGroundManager: BackGroundManager by lazy {
        BackGroundManager(this)
    }

    /**
     * Created on first access and kept for the fragment's lifetime; both image callbacks check its
     * isFirstLoad to choose between a direct image swap and applyEffect.
     */
    val photoHandleManager: PhotoHandleManager by lazy {
        PhotoHandleManager(this)
    }

    val shapeManager:ShapeManager by lazy{
        ShapeManager(this)
    }

    //计算缩放值
    var scale: Float = 1f


    /**
     * Built lazily on first show or dismiss; since onDestroy calls hideLoadingDialog, the dialog
     * is created at that point if no loading was ever shown.
     */
    private val promptDialog : PromptDialog by lazy{
        PromptDialog(requireActivity())
    }

    override fun showLoadingDialog(msg: String) {
        promptDialog.showLoading(msg)
    }

    override fun hideLoadingDialog() {
        promptDialog.dismiss()
    }

    /**
     * Scoped to this fragment, so the view model lives as long as the fragment, not the activity.
     */
    override fun createViewModel(): PiceditViewModel {
        return ViewModelProvider(this, defaultViewModelProviderFactory).get(PiceditViewModel::class.java)
    }

    override fun createViewBinding(): ModulePiceditFragmentBinding {
        return ModulePiceditFragmentBinding.inflate(layoutInflater, null, false)
    }

    override fun initData() {

    }

    /**
     * Exposes the base class's binding publicly as read-only.
     */
    val viewBind: ModulePiceditFragmentBinding get() {
        return binding
    }

    override fun initView(containerView: View?) {


        //计算缩放值
        calculateScale()
        //工具栏管理
        toolBarManager.initToolbar()
        //边框管理
        photoFrameManager.updatePhotoPosition()

        binding.myActionBar.setRightTextClick {
            //保存图片，按是否选了背景、边框分别导出
            val permissions = mutableListOf<String>()
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES)

            // Each flag is true when its selection index is anything but 0, so position 0 means no
            // background or no frame.
            model.save(
                requireContext(),
                binding.ivPicture,
                binding.ivPhotoFrame,
                binding.flEditContainer,
                backGroundManager.bgSelectPosition != 0,
                !(photoFrameManager.photoframeSelectPosition == 0)
            )
        }

        binding.btnAdd.setOnClickListener {
            addPicture()
        }

        binding.btnCrop.setOnClickListener {
            // With no source Uri there is nothing to crop, so the tap falls back to picking a
            // picture.
            if (sourceUri == null) {
                addPicture()
            } else {
                // The crop's requested size is the current frame's photoWidth and photoHeight
                // truncated to Int, e.g. 300.7 becomes 300.
                cropCacheFile = CropUtil.getCacheFile(requireContext())
                cropLauncher.launch(
                    CropUtil.newCropIntent(
                        requireContext(),
                        sourceUri!!,
                        cropCacheFile,
                        photoFrameManager.photoFrame.photoWidth.toInt(),
                        photoFrameManager.photoFrame.photoHeight.toInt()
                    )
                )
            }
        }

        // The crop button starts hidden whatever sourceUri holds.
        binding.btnCrop.hide()
    }

    /**
     *     使用 CropUtil 转接到 系统裁剪 页面，当裁剪完成后会通过cropLauncher回调通知
     *     然后在通过glide进行加载一个 bitmap 显示在 binding.ivBorder上
     */
    val cropLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->//这里是回调
        try {
            // The launcher is registered as a property initializer, so it exists before the
            // fragment starts, as registerForActivityResult requires. Only an OK result loads the
            // output; cancel and other codes just show a toast.
            if (result != null && result.resultCode == Activity.RESULT_OK) {
                // Bound to the fragment's lifecycle, so Glide clears the load if the fragment is
                // destroyed before it finishes.
                Glide.with(this)
                    .asBitmap()
                    .load(cropCacheFile)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            binding.ivBorder.show()
                            binding.ivBorder.setImageBitmap(resource)

                            // ivBorder shows the bitmap first and is snapshotted 50 ms later, so
                            // drawToBitmap captures it as laid out in that view rather than the
                            // raw decoded bitmap.
                            binding.ivBorder.postDelayed({
                                val borderBitmap = binding.ivBorder.drawToBitmap()
                                // On first load the snapshot replaces the GPU view's image and
                                // ivBorder is hidden again. Otherwise it becomes
                                // ImageHelper.sourceBitmap, applyEffect reprocesses it, and
                                // ivBorder stays visible.
                                if (photoHandleManager.isFirstLoad) {
                                    // The old image is deleted before setImage, and requestRender
                                    // redraws with the new one.
                                    binding.ivPicture.gpuImage.deleteImage()
                                    binding.ivPicture.setImage(borderBitmap)
                                    binding.ivPicture.gpuImage.requestRender()
                                    binding.ivBorder.hide()
                                } else {
                                    ImageHelper.sourceBitmap = borderBitmap
                                    photoHandleManager.applyEffect()
                                }
                            }, 50)

                        }

                        override fun onLoadCleared(placeholder: Drawable?) {

                        }
                    })

            } else if (result.resultCode == Activity.RESULT_CANCELED) {

                ToastUtils.showShort("裁剪取消")
            } else {
                ToastUtils.showShort("裁剪图片失败！")
            }
        } catch (e: Exception) {

            // This catches only exceptions thrown while the callback itself runs, including
            // starting the Glide load; the delayed snapshot runs later, outside this try.
            ToastUtils.showShort("裁剪图片失败！${e.message}")
        }
    }

    /*
          * 描述：计算缩放比例，全局大多数尺寸需要*scale适配
          */
    private fun calculateScale() {
        // 手机屏幕像素宽度
        val screenWidth = resources.displayMetrics.widthPixels.toFloat()
        // 375dp，图稿模板参考宽度，
        val templateWidth = dp2px(requireContext(), 375f)
        //按比例缩放数值
        scale = screenWidth / templateWidth

        // Example: a screen 1080 px wide, with dp2px converting at density 3, gives a
        // templateWidth of 1125 px and a scale of 0.96.
        LogUtils.d(
            "calculateScale: 缩放比例" + scale
        )

    }


    //申请权限后打开相册选择一张图片
    private fun addPicture() {
        // The picker is built inside the lambda given to useGalleryImages, so it opens only when
        // that lambda is invoked.
        AllowPermissionUseCase.useGalleryImages(
            requireActivity(),
            "222",
            "请开启权限"
        ) {
            // A max and min count of 1 limit the selection to exactly one image.
            PhotoSelectorBuilder.builder(requireActivity())
                .mode(PhotoConfig.Mode.PHOTO)
                .isCopyToPrivate(false)
                .maxCount(1)
                .minCount(1)
                .listener { resultList ->

                    if (resultList != null && resultList.size != 0) {
                        // Reached only for a non-empty list; a null or empty result does nothing.
                        // The cache file is renewed here although this path starts no crop.
                        cropCacheFile = CropUtil.getCacheFile(requireContext())

                        // Tied to the activity's lifecycle rather than the fragment's, then
                        // follows the same show, snapshot and hand-off steps as the crop callback.
                        Glide.with(requireActivity())
                            .asBitmap()
                            .load(resultList[0]?.targetPath)
                            .centerCrop()
                            .into(object : CustomTarget<Bitmap>() {
                                //加载的大图
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    binding.ivBorder.show()
                                    binding.ivBorder.setImageBitmap(resource)

                                    binding.ivBorder.postDelayed({
                                        val borderBitmap = binding.ivBorder.drawToBitmap()
                                        // This is the same first-load branch as the crop result: a
                                        // direct swap into the GPU view, or applyEffect on the new
                                        // source.
                                        if (photoHandleManager.isFirstLoad) {

                                            binding.ivPicture.gpuImage.deleteImage()
                                            binding.ivPicture.setImage(borderBitmap)
                                            binding.ivPicture.gpuImage.requestRender()
                                            binding.ivBorder.hide()
                                        } else {
                                            ImageHelper.sourceBitmap = borderBitmap
                                            photoHandleManager.applyEffect()
                                        }
                                    }, 50)
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {

                                }

                            })
                    }
                }
        }

    }


    //工具栏滚动到第一个位置
    fun toPhotoFrame() {
        // Position 0 is the toolbar's first entry.
        toolBarManager.scrollToPosition(0)
    }

    override fun onDestroy() {
        // The loading dialog is dismissed before destruction so it is not left showing over the
        // activity.
        hideLoadingDialog()
        super.onDestroy()
    }


    companion object {
        /**
         * This is an argument key for a source image path; the host activity passes its Intent
         * extras as this fragment's arguments.
         */
        const val SOURCE_IMG_PATH = "SOURCE_IMG_PATH"
    }
}
