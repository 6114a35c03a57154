/*
 * Drives the border-shape picker: it fills the fragment's rclTool with a horizontal row of shape
 * thumbnails and applies the chosen shape to the picture. bindShapeAdapter builds a ShapeAdapter
 * once, from a config holding the bind, spacing and click lambdas. Later calls reattach that same
 * adapter and rebuild its layout manager and spacing. A click moves the red highlight and calls
 * handleShape. handleShape sets ivBorder's shapeStyle, shows the border, and after a short delay
 * renders it into ivPicture's image before hiding it again. shapeSelectPosition is the shared
 * state between binding, clicks and rendering.
 */
package com.sy.module_picedit.innerborder

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sy.module_picedit.PiceditHomeFragment
import com.sy.module_picedit.R
import com.sy.module_picedit.databinding.ModulePiceditItemToolShapeBinding
import com.sy.module_picedit.recycler.dp2px
import com.torvato.module_home.fragment.packageadapter.hide
import com.torvato.module_home.fragment.packageadapter.show
import com.sy.module_social_phobia.recycler.BindViewAdapterConfig
import com.sy.module_social_phobia.recycler.DefaultDiffCallback
import com.sy.module_social_phobia.recycler.ViewBindAdapter
import android.content.res.ColorStateList

class ShapeManager(val piceditHomeFragment: PiceditHomeFragment) {
    /**
     * Stays null until the first bindShapeAdapter call. Once set, later calls take the reuse
     * branch, which keeps the submitted list and the current highlight.
     */
    private var shapeAdapter: ViewBindAdapter<ShapeEntity, ModulePiceditItemToolShapeBinding>? = null

    /**
     * The order matters: each entry's list index is the value handleShape writes to shapeStyle.
     */
    private val shapeList = arrayListOf<ShapeEntity>(
        ShapeEntity("无", R.mipmap.module_picedit_btn_default),
        ShapeEntity("圆圈", R.mipmap.module_picedit_btn_nbk_yq),
        ShapeEntity("方形", R.mipmap.module_picedit_btn_nbk_fx),
        ShapeEntity("长方形1", R.mipmap.module_picedit_btn_nbk_cfx1),
        ShapeEntity("长方形2", R.mipmap.module_picedit_btn_nbk_cfx2),
        ShapeEntity("三角形1", R.mipmap.module_picedit_btn_nbk_sjx1),
        ShapeEntity("三角形2", R.mipmap.module_picedit_btn_nbk_sjx2),
        ShapeEntity("钻石", R.mipmap.module_picedit_btn_nbk_zs),
        ShapeEntity("六边形", R.mipmap.module_picedit_btn_nbk_lbx),
    )
    /**
     * Kept across rebinds, so the highlight and the scroll target survive when the picker is shown
     * again. It starts at the first entry.
     */
    private var shapeSelectPosition = 0
    fun bindShapeAdapter() {
        if (shapeAdapter == null) {
            val rclTool = piceditHomeFragment.viewBind.rclTool
            val config = BindViewAdapterConfig<ShapeEntity, ModulePiceditItemToolShapeBinding>()
            config.layoutManger =
                LinearLayoutManager(piceditHomeFragment.requireContext(), RecyclerView.HORIZONTAL, false)
            // i is the list index after the header offset, so it can be compared directly with
            // shapeSelectPosition. The selected thumbnail gets a red stroke and every other one a
            // transparent stroke.
            config.onBindView { itemViewHolder, itemData, i ->
                itemViewHolder.tvName.text = itemData.name
                itemViewHolder.ivThumb.setImageResource(itemData.thumbRes)
                if (shapeSelectPosition == i) {
                    itemViewHolder.ivThumb.strokeColor =
                        ColorStateList.valueOf(Color.RED)
                } else {
                    itemViewHolder.ivThumb.strokeColor =
                        ColorStateList.valueOf(Color.TRANSPARENT)
                }
            }
            // The first item gets 30dp before it and the last item 30dp after it. Every item gets
            // 5dp on each inner side, so two middle neighbours sit 10dp apart. With a single item,
            // only the first branch runs and it gets 30dp left and 5dp right.
            config.addItemDecoration { outRect, view, parent, state ->
                val childAdapterPosition =
                    parent.getChildAdapterPosition(view)
                val paddingStart =
                    piceditHomeFragment.requireContext().dp2px(30)
                val space =
                    piceditHomeFragment.requireContext().dp2px(5)
                if (childAdapterPosition == 0) {
                    outRect.set(paddingStart, 0, space, 0)
                } else if (childAdapterPosition == (parent.adapter?.itemCount
                        ?: 0) - 1
                ) {
                    outRect.set(space, 0, paddingStart, 0)
                } else {
                    outRect.set(space, 0, space, 0)
                }
            }
            // The old index is saved before it is overwritten, so that both the previous row and
            // the new row rebind and the stroke moves. Clicking the row that is already selected
            // just notifies the same position twice.
            config.onItemClick { itemViewHolder, itemData, i ->
                val oldPos = shapeSelectPosition
                shapeSelectPosition = i
                piceditHomeFragment.viewBind.rclTool.adapter?.notifyItemChanged(oldPos)
                piceditHomeFragment.viewBind.rclTool.adapter?.notifyItemChanged(shapeSelectPosition)
                handleShape()
            }
            // submitList uses this callback to diff the list it is given.
            val callback: DiffUtil.ItemCallback<ShapeEntity> = DefaultDiffCallback()
            val adapter = ShapeAdapter(rclTool, config, callback)
            adapter.submitList(shapeList)
            val itemDecoration = config.itemDecoration
            // Only the decoration at index 0 is removed before the new one is added. This keeps
            // repeated binds from stacking extra spacing on rclTool.
            if (itemDecoration != null) {
                if (rclTool.itemDecorationCount > 0) {
                    rclTool.removeItemDecoration(rclTool.getItemDecorationAt(0))
                }
                // Wraps the config's lambda, because RecyclerView accepts only an ItemDecoration
                // object.
                rclTool.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        itemDecoration(outRect, view, parent, state)
                    }
                })
            }
            // layoutManger was set to the horizontal manager above, so the vertical fallback is
            // not reached from this method.
            rclTool.layoutManager = config.layoutManger ?: LinearLayoutManager(rclTool.context)
            rclTool.adapter = adapter
            // A header or footer is added only when the config carries a binding for it.
            val headerViewBinding = config.headerViewBinding
            if (headerViewBinding != null) {
                adapter.addHeader(headerViewBinding)
            }
            val footerViewBinding = config.footerViewBinding
            if (footerViewBinding != null) {
                adapter.addFooter(footerViewBinding)
            }
            shapeAdapter = adapter
        } else {
            // The config is not kept, so this branch rebuilds the horizontal layout manager and
            // the same spacing rules inline. Changes to spacing must be made in both places.
            piceditHomeFragment.viewBind.rclTool.adapter = shapeAdapter
            piceditHomeFragment.viewBind.rclTool.layoutManager =
                LinearLayoutManager(piceditHomeFragment.requireContext(), RecyclerView.HORIZONTAL, false)
            if (piceditHomeFragment.viewBind.rclTool.itemDecorationCount > 0) {
                piceditHomeFragment.viewBind.rclTool.removeItemDecoration(
                    piceditHomeFragment.viewBind.rclTool.getItemDecorationAt(
                        0
                    )
                )
            }
            piceditHomeFragment.viewBind.rclTool.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val childAdapterPosition = parent.getChildAdapterPosition(view)
                    val paddingStart = piceditHomeFragment.requireContext().dp2px(30)
                    val space = piceditHomeFragment.requireContext().dp2px(5)
                    if (childAdapterPosition == 0) {
                        outRect.set(paddingStart, 0, space, 0)
                    } else if (childAdapterPosition == (parent.adapter?.itemCount ?: 0) - 1) {
                        outRect.set(space, 0, paddingStart, 0)
                    } else {
                        outRect.set(space, 0, space, 0)
                    }
                }
            })
        }
        // Runs on both paths, so the selected shape is brought into view each time the picker is
        // bound.
        piceditHomeFragment.viewBind.rclTool.scrollToPosition(shapeSelectPosition)
    }

    /**
     * Copies the selected index straight into shapeStyle: clicking the fourth thumbnail (index 3)
     * sets shapeStyle to 3.
     */
    private fun handleShape() {
        when (shapeSelectPosition) {
            0 -> {
                piceditHomeFragment.viewBind.ivBorder.shapeStyle = 0
            }

            1 -> {
                piceditHomeFragment.viewBind.ivBorder.shapeStyle = 1
            }

            2 -> {
                piceditHomeFragment.viewBind.ivBorder.shapeStyle = 2
            }

            3 -> {
                piceditHomeFragment.viewBind.ivBorder.shapeStyle = 3
            }

            4 -> {
                piceditHomeFragment.viewBind.ivBorder.shapeStyle = 4
            }

            5 -> {
                piceditHomeFragment.viewBind.ivBorder.shapeStyle = 5
            }

            6 -> {
                piceditHomeFragment.viewBind.ivBorder.shapeStyle = 6
            }

            7 -> {
                piceditHomeFragment.viewBind.ivBorder.shapeStyle = 7
            }

            8 -> {
                piceditHomeFragment.viewBind.ivBorder.shapeStyle = 8
            }

            9 -> {
                piceditHomeFragment.viewBind.ivBorder.shapeStyle = 9
            }
        }
        // drawToBitmap needs a laid-out view, so the border is shown first and only captured
        // inside the delayed block.
        piceditHomeFragment.viewBind.ivBorder.show()

        // Let the border view lay out with the new shape before rendering it into the picture
        piceditHomeFragment.viewBind.ivBorder.postDelayed({
            // The previous GPU image is deleted before the captured border bitmap is set.
            // requestRender then redraws the picture, and the border view is hidden again, so the
            // border appears only in the rendered image.
            piceditHomeFragment.viewBind.ivPicture.gpuImage.deleteImage()
            piceditHomeFragment.viewBind.ivPicture.setImage(piceditHomeFragment.viewBind.ivBorder.drawToBitmap())
            piceditHomeFragment.viewBind.ivPicture.requestRender()
            piceditHomeFragment.viewBind.ivBorder.hide()
        },50)
    }

}
