/*
 * Holds a fixed list of photo frames and the selected one, shows them in the fragment's rclTool
 * strip and places the fragment's picture and border views inside the chosen frame.
 * bindPhotoFrameAdapter builds the adapter and its callbacks once and reuses that adapter on later
 * calls. A tap on a different row updates photoframeSelectPosition and photoFrame, redraws the old
 * and new rows, then calls selectPhotoFrame. selectPhotoFrame either hides the frame image or
 * shows it and runs updatePhotoPosition, which turns the frame's dp margins into pixels scaled by
 * the fragment's scale and copies them to the border view.
 */
package com.sy.module_picedit.photoframe

import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup

import androidx.core.view.marginBottom
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.core.view.marginTop
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sy.module_picedit.PiceditHomeFragment
import com.sy.module_picedit.R
import com.sy.module_picedit.databinding.ModulePiceditItemToolPhotoframeBinding
import com.sy.module_picedit.recycler.dp2px
import com.torvato.module_home.fragment.packageadapter.hide
import com.torvato.module_home.fragment.packageadapter.show
import com.sy.module_social_phobia.recycler.BindViewAdapterConfig
import com.sy.module_social_phobia.recycler.DefaultDiffCallback
import com.sy.module_social_phobia.recycler.ViewBindAdapter

class PhotoFrameManager(val piceditHomeFragment: PiceditHomeFragment) {
    /**
     * Entry 0 is the only one whose numbers are all zero, so its width is 0 and selectPhotoFrame
     * treats it as no frame. Every other entry has a marginRect, which updatePhotoPosition reads
     * in dp, plus a frame image and a thumbnail.
     */
    private val photoFrameList = arrayListOf(
        PhotoFrame(
            0f,
            0f,
            RectF(),
            0f,
            0f,
            R.mipmap.module_picedit_btn_default,
            R.mipmap.module_picedit_btn_default
        ),
        PhotoFrame(
            375f,
            375f,
            RectF(
                95f, 52f, 95f, 61f
            ),
            185f,
            262f,
            R.mipmap.module_picedit_xk_1,
            R.mipmap.module_picedit_btn_xc_nor_1
        ),
        PhotoFrame(
            375f,
            375f,
            RectF(
                86f, 47f, 86f, 38f
            ),
            203f,
            290f,
            R.mipmap.module_picedit_xk_2,
            R.mipmap.module_picedit_btn_xc_nor_2
        ),
        PhotoFrame(
            375f,
            375f,
            RectF(
                69f, 98f, 68f, 98f
            ),
            238f,
            179f,
            R.mipmap.module_picedit_xk_3,
            R.mipmap.module_picedit_btn_xc_nor_3
        ),
        PhotoFrame(
            375f,
            375f,
            RectF(
                100f, 67f, 101f, 76f
            ),
            174f,
            232f,
            R.mipmap.module_picedit_xk_4,
            R.mipmap.module_picedit_btn_xc_nor_4
        ),
        PhotoFrame(
            375f,
            375f,
            RectF(
                128f, 100f, 127f, 107f
            ),
            120f,
            168f,
            R.mipmap.module_picedit_xk_5,
            R.mipmap.module_picedit_btn_xc_nor_5
        ),
        PhotoFrame(
            375f,
            375f,
            RectF(
                99f, 120f, 97f, 122f
            ),
            179f,
            133f,
            R.mipmap.module_picedit_xk_6,
            R.mipmap.module_picedit_btn_xc_nor_6
        ),
        PhotoFrame(
            375f,
            375f,
            RectF(
                90f, 124f, 88f, 125f
            ),
            197f,
            126f,
            R.mipmap.module_picedit_xk_7,
            R.mipmap.module_picedit_btn_xc_nor_7
        ),
        PhotoFrame(
            375f,
            375f,
            RectF(
                79f, 102f, 80f, 102f
            ),
            216f,
            171f,
            R.mipmap.module_picedit_xk_8,
            R.mipmap.module_picedit_btn_xc_nor_8
        ),
        PhotoFrame(
            375f,
            375f,
            RectF(
                97f, 120f, 88f, 131f
            ),
            190f,
            124f,
            R.mipmap.module_picedit_xk_9,
            R.mipmap.module_picedit_btn_xc_nor_9
        ),
        PhotoFrame(
            375f,
            375f,
            RectF(
                125f, 119f, 119f, 127f
            ),
            131f,
            129f,
            R.mipmap.module_picedit_xk_10,
            R.mipmap.module_picedit_btn_xc_nor_10
        ),
    )
    /**
     * This is a list index, and it is also passed to notifyItemChanged and scrollToPosition as an
     * adapter position; the two match while no header is added. It starts at 1 and photoFrame is
     * read from the same index, so the two agree until a click changes both.
     */
    var photoframeSelectPosition: Int = 1
    var photoFrame: PhotoFrame = photoFrameList.get(photoframeSelectPosition)
    /**
     * Cached after the first bind so that later calls reattach this adapter instead of building a
     * new one.
     */
    private var photoFrameAdapter: ViewBindAdapter<PhotoFrame, ModulePiceditItemToolPhotoframeBinding>? =
        null

    fun bindPhotoFrameAdapter() {
        if (photoFrameAdapter == null) {
            val rclTool = piceditHomeFragment.viewBind.rclTool
            val config = BindViewAdapterConfig<PhotoFrame, ModulePiceditItemToolPhotoframeBinding>()
            config.layoutManger =
                LinearLayoutManager(piceditHomeFragment.requireContext(), LinearLayoutManager.HORIZONTAL, false)
            config.onBindView { viewBinding, itemData, position ->
                viewBinding.tvName.text = "C${position}"
                viewBinding.ivThumb.setImageResource(itemData.frameThumbRes)
                // Only the selected row shows ivCover; after a selection change both affected rows
                // are rebound through notifyItemChanged, so the cover moves.
                if (photoframeSelectPosition == position) {
                    viewBinding.ivCover.show()
                } else {
                    viewBinding.ivCover.hide()
                }
            }
            // Puts 30 dp on the outer side of the first and last rows and 5 dp on every other
            // side, so neighbouring rows sit 10 dp apart. With 11 rows, index 0 gets (30, 5) and
            // index 10 gets (5, 30). A single row matches the first branch and gets (30, 5).
            config.addItemDecoration { outRect, view, parent, _ ->
                val childAdapterPosition = parent.getChildAdapterPosition(view)
                val margin_30dp = piceditHomeFragment.requireContext().dp2px(30)
                val margin_5dp = piceditHomeFragment.requireContext().dp2px(5)
                if (childAdapterPosition == 0) {
                    outRect.set(margin_30dp, 0, margin_5dp, 0)
                } else if (childAdapterPosition == (parent.adapter?.itemCount ?: 0) - 1) {
                    outRect.set(margin_5dp, 0, margin_30dp, 0)
                } else {
                    outRect.set(margin_5dp, 0, margin_5dp, 0)
                }
            }
            config.onItemClick { _, itemData, position ->
                if (photoframeSelectPosition == position) {
                    // A tap on the row that is already selected changes nothing, and the frame is
                    // not applied again.
                    return@onItemClick
                }
                // The old index is kept so its row can be redrawn without the cover.
                val oldPosition = photoframeSelectPosition
                photoframeSelectPosition = position

                piceditHomeFragment.viewBind.rclTool.adapter?.notifyItemChanged(oldPosition)
                piceditHomeFragment.viewBind.rclTool.adapter?.notifyItemChanged(
                    photoframeSelectPosition
                )
                piceditHomeFragment.viewBind.rclTool.scrollToPosition(photoframeSelectPosition)

                // photoFrame must be set before selectPhotoFrame, which reads it.
                photoFrame = itemData
                selectPhotoFrame()
            }

            val adapter = PhotoFrameAdapter(rclTool, config, DefaultDiffCallback())
            adapter.submitList(photoFrameList)
            // Only the decoration at index 0 is removed, so repeated binds keep one copy of this
            // spacing instead of adding offsets together.
            config.itemDecoration?.let { itemDecoration ->
                if (rclTool.itemDecorationCount > 0) {
                    rclTool.removeItemDecoration(rclTool.getItemDecorationAt(0))
                }
                rclTool.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State,
                    ) {
                        itemDecoration(outRect, view, parent, state)
                    }
                })
            }
            // config.layoutManger is set above, so the fallback is not used on this path.
            rclTool.layoutManager = config.layoutManger ?: LinearLayoutManager(rclTool.context)
            rclTool.adapter = adapter
            config.headerViewBinding?.let { adapter.addHeader(it) }
            config.footerViewBinding?.let { adapter.addFooter(it) }
            photoFrameAdapter = adapter

        } else {
            // On the reuse path the cached adapter and its selection are attached again, with a
            // new layout manager and the same spacing rules written out inline.
            piceditHomeFragment.viewBind.rclTool.adapter = photoFrameAdapter
            piceditHomeFragment.viewBind.rclTool.layoutManager =
                LinearLayoutManager(piceditHomeFragment.requireContext(), LinearLayoutManager.HORIZONTAL, false)

            if (piceditHomeFragment.viewBind.rclTool.itemDecorationCount > 0) {
                piceditHomeFragment.viewBind.rclTool.removeItemDecoration(
                    piceditHomeFragment.viewBind.rclTool.getItemDecorationAt(0)
                )
            }
            piceditHomeFragment.viewBind.rclTool.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    val childAdapterPosition = parent.getChildAdapterPosition(view)
                    val margin_30dp = piceditHomeFragment.requireContext().dp2px(30)
                    val margin_5dp = piceditHomeFragment.requireContext().dp2px(5)
                    if (childAdapterPosition == 0) {
                        outRect.set(margin_30dp, 0, margin_5dp, 0)
                    } else if (childAdapterPosition == (parent.adapter?.itemCount ?: 0) - 1) {
                        outRect.set(margin_5dp, 0, margin_30dp, 0)
                    } else {
                        outRect.set(margin_5dp, 0, margin_5dp, 0)
                    }
                }
            })
        }
        // This runs on both paths, so the strip opens scrolled to the selected frame.
        piceditHomeFragment.viewBind.rclTool.scrollToPosition(photoframeSelectPosition)
    }

    private fun selectPhotoFrame() {
        // Width 0 marks the empty entry; then only the frame image is hidden, and the picture
        // margins are left as they were.
        if (photoFrame.width == 0f) {
            piceditHomeFragment.viewBind.ivPhotoFrame.hide()
        } else {
            piceditHomeFragment.viewBind.ivPhotoFrame.show()
            updatePhotoPosition()
        }
    }

    /**
     * Unlike selectPhotoFrame, this does not check for the empty entry; it applies whatever
     * photoFrame holds.
     */
    fun updatePhotoPosition() {
        piceditHomeFragment.viewBind.ivPhotoFrame.setImageResource(photoFrame.frameRes)
        piceditHomeFragment.viewBind.ivPicture.layoutParams.let {
            it as ViewGroup.MarginLayoutParams
            // Each margin is dp2px of that marginRect side times the fragment's scale, cut down by
            // toInt. For example, if dp2px gave 285 for 95 and scale were 0.5, marginStart would
            // be 142.
            it.marginStart =
                (piceditHomeFragment.requireContext()
                    .dp2px(photoFrame.marginRect.left) * piceditHomeFragment.scale).toInt()
            it.topMargin =
                (piceditHomeFragment.requireContext()
                    .dp2px(photoFrame.marginRect.top) * piceditHomeFragment.scale).toInt()
            it.marginEnd =
                (piceditHomeFragment.requireContext()
                    .dp2px(photoFrame.marginRect.right) * piceditHomeFragment.scale).toInt()
            it.bottomMargin =
                (piceditHomeFragment.requireContext()
                    .dp2px(photoFrame.marginRect.bottom) * piceditHomeFragment.scale).toInt()
            // Assigning layoutParams back makes the view lay itself out again with the new
            // margins.
            piceditHomeFragment.viewBind.ivPicture.layoutParams = it
        }
        // The border copies ivPicture's margins as written just above, so this block must stay
        // after the picture block.
        piceditHomeFragment.viewBind.ivBorder.layoutParams.let {
            it as ViewGroup.MarginLayoutParams
            it.marginStart = piceditHomeFragment.viewBind.ivPicture.marginStart
            it.topMargin = piceditHomeFragment.viewBind.ivPicture.marginTop
            it.marginEnd = piceditHomeFragment.viewBind.ivPicture.marginEnd
            it.bottomMargin = piceditHomeFragment.viewBind.ivPicture.marginBottom
            piceditHomeFragment.viewBind.ivBorder.layoutParams = it
        }
    }
}
