/*
 * Lets the user adjust the picture being edited with a list of seekbar adjustments and two mirror
 * buttons, and then either keep or discard the result. bindPhotoHandleAdapter must be called
 * first: it snapshots the current picture into ImageHelper.sourceBitmap, fills rclTool with one
 * row per PhotoHandle and wires the buttons. Releasing a seekbar or tapping a mirror button calls
 * applyEffect, which asks ImageHelper for a processed bitmap and shows it in both ivBorder and
 * ivPicture. Cancel restores the snapshot and a fresh Config, and OK makes the last processed
 * bitmap the new source.
 */
package com.sy.module_picedit.photohandle

import android.graphics.Bitmap
import android.widget.SeekBar

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.sy.module_picedit.PiceditHomeFragment
import com.sy.module_picedit.databinding.ModulePiceditItemToolPhotohandleBinding
import com.torvato.module_home.fragment.packageadapter.show
import com.torvato.module_home.fragment.packageadapter.hide
import com.sy.module_social_phobia.recycler.ViewBindAdapter
import com.sy.module_social_phobia.recycler.bindAdapter

class PhotoHandleManager(val piceditHomeFragment: PiceditHomeFragment) {


    private var photoHandleAdapter: ViewBindAdapter<PhotoHandle, ModulePiceditItemToolPhotohandleBinding>? =
        null

    /**
     * These PhotoHandle objects are the rows' backing data, and dragging a seekbar changes them in
     * place. Because the adapter is reused, their progress values are kept across later calls to
     * bindPhotoHandleAdapter.
     */
    private val photoHandleList = arrayListOf(
        PhotoHandle("亮度", 127, 0, 255),
        PhotoHandle("饱和度", 127, 0, 255),
        PhotoHandle("色调", 127, 0, 255),
        PhotoHandle("水平错切", 100, 0, 200),
        PhotoHandle("垂直错切", 100, 0, 200),
    )
    /**
     * Last bitmap produced by applyEffect. It stays null until an effect has been applied.
     */
    private var effectBitmap: Bitmap? = null

    var isFirstLoad = true

    /**
     *按照各个功能绑定相应的 adapter
     */
    fun bindPhotoHandleAdapter() {
        // Taken on every call, so the snapshot includes whatever ivPicture currently renders,
        // including effects kept earlier with OK.
        ImageHelper.sourceBitmap = piceditHomeFragment.viewBind.ivPicture.capture()
        // The adapter is created only once. Later calls reattach the same instance and a new
        // vertical layout manager to the shared rclTool.
        if (photoHandleAdapter == null) {
            isFirstLoad = false
            piceditHomeFragment.viewBind.rclTool.bindAdapter<PhotoHandle, ModulePiceditItemToolPhotohandleBinding>(
                photoHandleList
            ) {

                layoutManger = (
                    LinearLayoutManager(
                        piceditHomeFragment.requireContext(), LinearLayoutManager.VERTICAL, false
                    )
                )

                // Only the first decoration is removed, so a single decoration left on rclTool by
                // an earlier binding does not space out these rows.
                if (piceditHomeFragment.viewBind.rclTool.itemDecorationCount > 0) {
                    piceditHomeFragment.viewBind.rclTool.removeItemDecorationAt(
                        0
                    )
                }

                onBindView { itemViewHolder, itemData, i ->
                    itemViewHolder.tvName.text = itemData.name
                    itemViewHolder.seekBar.max = itemData.maxProgress
                    itemViewHolder.seekBar.progress = itemData.currentProgress
                    // The listener is set again on every bind because rows are recycled, and it
                    // must capture the itemData of the current position.
                    itemViewHolder.seekBar.setOnSeekBarChangeListener(
                        object : SeekBar.OnSeekBarChangeListener {
                            override fun onProgressChanged(
                                seekBar: SeekBar?,
                                progress: Int,
                                fromUser: Boolean
                            ) {
                                // Setting progress on the line above can fire the listener that is
                                // still attached from the row's previous data. The fromUser check
                                // stops that from writing into the wrong item.
                                if (fromUser) {
                                    itemData.currentProgress = progress
                                }
                            }

                            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

                            // The effect is recomputed once, when a drag ends, not on every
                            // progress step.
                            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                                applyEffect()
                            }
                        }
                    )
                }
            }.apply {
                photoHandleAdapter = this
            }
        } else {
            piceditHomeFragment.viewBind.rclTool.adapter = photoHandleAdapter
            piceditHomeFragment.viewBind.rclTool.layoutManager =
                LinearLayoutManager(
                    piceditHomeFragment.requireContext(),
                    LinearLayoutManager.VERTICAL,
                    false
                )
            if (piceditHomeFragment.viewBind.rclTool.itemDecorationCount > 0) {
                piceditHomeFragment.viewBind.rclTool.removeItemDecorationAt(
                    0
                )
            }

        }

        piceditHomeFragment.viewBind.ivMirrorHorizontal.setOnClickListener {
            // Negating the value toggles the mirror: 1 becomes -1 and back to 1. The same value is
            // copied into config so the processed bitmap matches.
            piceditHomeFragment.viewBind.ivBorder.scaleX =
                -piceditHomeFragment.viewBind.ivBorder.scaleX
            ImageHelper.config.scaleX = piceditHomeFragment.viewBind.ivBorder.scaleX
            applyEffect()
        }
        piceditHomeFragment.viewBind.ivMirrorVertical.setOnClickListener {
            piceditHomeFragment.viewBind.ivBorder.scaleY =
                -piceditHomeFragment.viewBind.ivBorder.scaleY
            ImageHelper.config.scaleY = piceditHomeFragment.viewBind.ivBorder.scaleY
            applyEffect()
        }

        piceditHomeFragment.viewBind.btnCancel.setOnClickListener {


            piceditHomeFragment.viewBind.ivBorder.setImageBitmap(ImageHelper.sourceBitmap)
            piceditHomeFragment.viewBind.ivPicture.gpuImage.deleteImage()
            piceditHomeFragment.viewBind.ivPicture.setImage(ImageHelper.sourceBitmap)
            piceditHomeFragment.viewBind.ivPicture.requestRender()
            resetConfig()
            photoHandleAdapter?.notifyDataSetChanged()
        }
        piceditHomeFragment.viewBind.btnOk.setOnClickListener {
            // If no effect was applied, the snapshot from bind stays the source.
            if (effectBitmap != null) {
                ImageHelper.sourceBitmap = effectBitmap
            }
            // The picture holds the effect now, so the next edit starts from neutral settings.
            resetConfig()
            ToastUtils.showShort("效果已应用")
            piceditHomeFragment.toPhotoFrame()
        }
    }

    //应用效果
    fun applyEffect() {
        LogUtils.d("${piceditHomeFragment.viewBind.ivBorder.shapeStyle}  applyEffect: ${ImageHelper.config}")
        piceditHomeFragment.viewBind.ivBorder.show()

        // The processing runs on the main thread 50 ms after show() has been posted, then hides
        // ivBorder again.
        piceditHomeFragment.viewBind.ivBorder.postDelayed({
            effectBitmap = ImageHelper.handleImageEffect()

            piceditHomeFragment.viewBind.ivBorder.setImageBitmap(effectBitmap)
            piceditHomeFragment.viewBind.ivPicture.gpuImage.deleteImage()
            piceditHomeFragment.viewBind.ivPicture.setImage(effectBitmap)
            piceditHomeFragment.viewBind.ivPicture.requestRender()
            piceditHomeFragment.viewBind.ivBorder.hide()
        }, 50)
    }

    private fun resetConfig() {
        // A new Config drops both the mirror scales and any other settings stored in the shared
        // config.
        ImageHelper.config = Config()
        // The sliders and the mirror toggles start over with it.
        photoHandleList.forEach { it.reset() }
        piceditHomeFragment.viewBind.ivBorder.scaleX = 1f
        piceditHomeFragment.viewBind.ivBorder.scaleY = 1f
    }

}
