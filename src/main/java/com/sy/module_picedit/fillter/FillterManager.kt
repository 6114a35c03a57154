/*
 * Runs the picture editor's filter picker. It fills the fragment's tool RecyclerView with filter
 * names and icons, outlines the selected one in red, and applies the chosen GPUImage filter to the
 * picture view. The seek bar listener set in init passes progress to the current FilterAdjuster
 * and requests a redraw. switchFilterTo replaces that adjuster when the filter class changes and
 * shows or hides the seek bar depending on whether the new filter can be adjusted.
 * bindFillterAdapter builds the adapter on its first call. Later calls put the stored adapter back
 * and rebuild its layout manager and spacing.
 */
package com.sy.module_picedit.fillter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sy.module_picedit.PiceditHomeFragment
import com.sy.module_picedit.databinding.ModulePiceditItemToolFillterBinding
import com.sy.module_picedit.recycler.dp2px
import com.torvato.module_home.fragment.packageadapter.hide
import com.torvato.module_home.fragment.packageadapter.show
import com.sy.module_social_phobia.recycler.BindViewAdapterConfig
import com.sy.module_social_phobia.recycler.DefaultDiffCallback
import com.sy.module_social_phobia.recycler.ViewBindAdapter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class FillterManager(val piceditHomeFragment: PiceditHomeFragment) {

    /**
     * Stays null until a filter is picked, so seek bar moves before then change nothing.
     */
    private var filterAdjuster: GPUImageFilterTools.FilterAdjuster? = null
    private var fillterAdapter: ViewBindAdapter<String, ModulePiceditItemToolFillterBinding>? = null
    /**
     * Index of the outlined item; starting at 0 outlines the first filter before any click.
     */
    private var fillterSelectPosition = 0

    init {
        piceditHomeFragment.viewBind.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                filterAdjuster?.adjust(progress)
                // The picture view only shows the new parameter after this re-render request.
                piceditHomeFragment.viewBind.ivPicture.requestRender()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
    }

    fun bindFillterAdapter() {
        if (fillterAdapter == null) {
            val rclTool = piceditHomeFragment.viewBind.rclTool
            // If names is null, no list is submitted and the picker stays empty.
            val names = GPUImageFilterTools.getFilterList().names
            val config = BindViewAdapterConfig<String, ModulePiceditItemToolFillterBinding>().apply {
                layoutManger = LinearLayoutManager(piceditHomeFragment.requireContext(), RecyclerView.HORIZONTAL, false)
                onBindView { itemViewHolder, itemData, index ->
                    itemViewHolder.tvName.text = itemData
                    // Icons are looked up by the same index as names, so the icon list needs at
                    // least as many entries.
                    itemViewHolder.ivThumb.setImageResource(GPUImageFilterTools.getFilterList().icons[index])
                    //设置红色边框
                    if (fillterSelectPosition == index) {
                        itemViewHolder.ivThumb.setStrokeColor(ColorStateList.valueOf(Color.RED))
                    } else {
                        itemViewHolder.ivThumb.setStrokeColor(ColorStateList.valueOf(Color.TRANSPARENT))
                    }
                }
                // First item gets 30dp left and 5dp right, last gets 5dp left and 30dp right,
                // others 5dp each side. With one item only the first-item rule applies.
                addItemDecoration { outRect, view, parent, state ->
                    val childAdapterPosition = parent.getChildAdapterPosition(view)
                    val sides = piceditHomeFragment.requireContext().dp2px(30)
                    val indentSize = piceditHomeFragment.requireContext().dp2px(5)
                    if (childAdapterPosition == 0) {
                        outRect[sides, 0, indentSize] = 0
                    } else if (childAdapterPosition == (parent.adapter?.itemCount ?: 0) - 1) {
                        outRect[indentSize, 0, sides] = 0
                    } else {
                        outRect[indentSize, 0, indentSize] = 0
                    }
                }

                onItemClick { itemViewHolder, itemData, index ->
                    val oldPosition = fillterSelectPosition
                    fillterSelectPosition = index
                    // Both old and new rows are rebound so the red outline moves. Clicking the
                    // selected item rebinds that one row twice.
                    piceditHomeFragment.viewBind.rclTool.adapter?.notifyItemChanged(oldPosition)
                    piceditHomeFragment.viewBind.rclTool.adapter?.notifyItemChanged(fillterSelectPosition)
                    // Filter types are picked by the same index as names and icons.
                    val filter = GPUImageFilterTools.createFilterForType(
                        piceditHomeFragment.requireContext(), GPUImageFilterTools.getFilterList().filters[index]
                    )
                    switchFilterTo(filter)
                }
            }
            val callback: DiffUtil.ItemCallback<String> = DefaultDiffCallback()
            val adapter = FillterAdapter(rclTool, config, callback)
            names?.let { adapter.submitList(it) }
            val itemDecoration = config.itemDecoration
            if (itemDecoration != null) {
                // Drops only the first existing decoration so rebinding does not stack spacing.
                if (rclTool.itemDecorationCount > 0) {
                    rclTool.removeItemDecoration(rclTool.getItemDecorationAt(0))
                }
                // Forward the configured offsets callback to a real ItemDecoration
                rclTool.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        itemDecoration.invoke(outRect, view, parent, state)
                    }
                })
            }
            // Falls back to a default LinearLayoutManager if the config sets none; this config
            // always sets a horizontal one.
            rclTool.layoutManager = config.layoutManger ?: LinearLayoutManager(rclTool.context)
            rclTool.adapter = adapter
            config.headerViewBinding?.let { adapter.addHeader(it) }
            config.footerViewBinding?.let { adapter.addFooter(it) }
            fillterAdapter = adapter
        } else {
            // Reuse path: the adapter keeps its items and fillterSelectPosition, so the previous
            // selection stays outlined.
            piceditHomeFragment.viewBind.rclTool.adapter = fillterAdapter
            piceditHomeFragment.viewBind.rclTool.layoutManager = LinearLayoutManager(piceditHomeFragment.requireContext(), RecyclerView.HORIZONTAL, false)
            if (piceditHomeFragment.viewBind.rclTool.itemDecorationCount > 0) {
                piceditHomeFragment.viewBind.rclTool.removeItemDecoration(piceditHomeFragment.viewBind.rclTool.getItemDecorationAt(0))
            }
            // Same spacing rules as the config decoration above, rebuilt because the old
            // decoration was removed.
            piceditHomeFragment.viewBind.rclTool.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val childAdapterPosition = parent.getChildAdapterPosition(view)
                    val sides = piceditHomeFragment.requireContext().dp2px(30)
                    val indentSize = piceditHomeFragment.requireContext().dp2px(5)
                    if (childAdapterPosition == 0) {
                        outRect[sides, 0, indentSize] = 0
                    } else if (childAdapterPosition == (parent.adapter?.itemCount ?: 0) - 1) {
                        outRect[indentSize, 0, sides] = 0
                    } else {
                        outRect[indentSize, 0, indentSize] = 0
                    }
                }
            })
        }
    }

    private fun switchFilterTo(filter: GPUImageFilter) {
        // A filter is applied only if none is set or its class differs. Clicking a filter of the
        // current class keeps the existing filter and adjuster unchanged.
        if (piceditHomeFragment.viewBind.ivPicture.filter == null
            || piceditHomeFragment.viewBind.ivPicture.filter.javaClass != filter.javaClass
        ) {
            piceditHomeFragment.viewBind.ivPicture.filter = filter
            filterAdjuster = GPUImageFilterTools.FilterAdjuster(filter)
            if (filterAdjuster!!.canAdjust()) {
                piceditHomeFragment.viewBind.seekBar.show()
                // Applies the seek bar's current position to the new filter so the picture matches
                // where the bar stands.
                filterAdjuster!!.adjust(piceditHomeFragment.viewBind.seekBar.progress)
            } else {
                piceditHomeFragment.viewBind.seekBar.hide()
            }
        }
    }
}
