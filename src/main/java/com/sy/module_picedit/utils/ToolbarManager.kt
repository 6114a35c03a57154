/*
 * Drives the editor's horizontal strip of five tool titles and switches the panel below it to
 * match the chosen tab. initToolbar wires a ToolbarAdapter with a bind callback that styles the
 * selected title and a click callback that moves the selection. Both a click and scrollToPosition
 * update toolbarSelectPosition, rebind the old and new rows, scroll to the new one and call
 * checkToolAdapter. checkToolAdapter first resets the bars to a default state and then lets the
 * manager for the selected index bind its own adapter.
 */
package com.sy.module_picedit.utils

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sy.module_picedit.PiceditHomeFragment
import com.sy.module_picedit.R
import com.sy.module_picedit.databinding.ModulePiceditItemToolbarTitleBinding
import com.torvato.module_home.fragment.packageadapter.hide
import com.torvato.module_home.fragment.packageadapter.show
import com.sy.module_social_phobia.recycler.BindViewAdapterConfig
import com.sy.module_social_phobia.recycler.DefaultDiffCallback

class ToolbarManager(val piceditHomeFragment: PiceditHomeFragment) {
    /**
     * The order matters because checkToolAdapter maps each index to a manager, so reordering these
     * strings needs the same change there.
     */
    private val toolBarList = arrayListOf(
        "相框",
        "滤镜",
        "背景",
        "编辑",
        "内边框"
    )
    /**
     * Index into toolBarList of the highlighted tab; it starts on the first tab, so the first
     * panel is bound when initToolbar finishes.
     */
    private var toolbarSelectPosition = 0

    fun initToolbar() {
        val rclToolBarTitle = piceditHomeFragment.viewBind.rclToolBarTitle
        val config = BindViewAdapterConfig<String, ModulePiceditItemToolbarTitleBinding>()
        config.layoutManger = LinearLayoutManager(
            piceditHomeFragment.requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        config.onBindView { itemViewHolder: ModulePiceditItemToolbarTitleBinding, itemData: String, bindingAdapterPosition: Int ->
            itemViewHolder.tvTitle.text = itemData

            // This runs on every bind and restyles both selected and unselected rows, so a stale
            // highlight clears only once its row is rebound.
            if (toolbarSelectPosition == bindingAdapterPosition) {
                itemViewHolder.tvTitle.setTextColor(ColorStateList.valueOf(Color.BLACK))
                itemViewHolder.tvTitle.typeface = Typeface.DEFAULT_BOLD
                itemViewHolder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.drawable.module_picedit_dot_black
                )
            } else {
                // An ARGB color int with zero RGB, so unselected titles are black drawn with
                // partial alpha.
                itemViewHolder.tvTitle.setTextColor(
                    ColorStateList.valueOf(
                        0x7d000000
                    )
                )
                itemViewHolder.tvTitle.typeface =
                    Typeface.create("sans-serif-medium", Typeface.NORMAL)
                itemViewHolder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.drawable.module_picedit_dot_tran
                )
            }
        }

        // The old index is saved so that both the row losing the highlight and the row gaining it
        // are rebound; clicking the tab that is already selected rebinds it twice and binds its
        // panel again.
        config.onItemClick { itemViewHolder, itemData, bindingAdapterPosition ->
            val oldPosition = toolbarSelectPosition
            toolbarSelectPosition = bindingAdapterPosition
            piceditHomeFragment.viewBind.rclToolBarTitle.adapter?.notifyItemChanged(oldPosition)
            piceditHomeFragment.viewBind.rclToolBarTitle.adapter?.notifyItemChanged(
                toolbarSelectPosition
            )
            piceditHomeFragment.viewBind.rclToolBarTitle.scrollToPosition(toolbarSelectPosition)
            checkToolAdapter()
        }

        val adapter = ToolbarAdapter(rclToolBarTitle, config, DefaultDiffCallback())
        adapter.submitList(toolBarList)

        val itemDecoration = config.itemDecoration
        // The decoration is applied only when the config sets one, and the wrapper forwards
        // getItemOffsets to that config lambda.
        if (itemDecoration != null) {
            // keep only one decoration on the list
            if (rclToolBarTitle.itemDecorationCount > 0) {
                rclToolBarTitle.removeItemDecoration(rclToolBarTitle.getItemDecorationAt(0))
            }
            rclToolBarTitle.addItemDecoration(object : RecyclerView.ItemDecoration() {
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
        // Uses the horizontal manager set above; the default LinearLayoutManager is used only if
        // the config holds none.
        rclToolBarTitle.layoutManager =
            config.layoutManger ?: LinearLayoutManager(rclToolBarTitle.context)
        rclToolBarTitle.adapter = adapter
        config.headerViewBinding?.let { adapter.addHeader(it) }
        config.footerViewBinding?.let { adapter.addFooter(it) }
        // Binds the panel for the initial tab.
        checkToolAdapter()
    }

    private fun checkToolAdapter() {
        // Every call starts from the same baseline, with the seek bar and edit group hidden and
        // the action bar and default group shown, so each tab changes only what differs from it.
        piceditHomeFragment.viewBind.seekBar.hide()

        piceditHomeFragment.viewBind.groupEditBar.hide()
        piceditHomeFragment.viewBind.myActionBar.show()
        piceditHomeFragment.viewBind.groupDefaultBar.show()
        // An index outside 0 to 4 matches no branch and leaves just the baseline.
        when (toolbarSelectPosition) {
            0 -> piceditHomeFragment.photoFrameManager.bindPhotoFrameAdapter()
            2 -> piceditHomeFragment.backGroundManager.bindBgAdapter()
            1 -> piceditHomeFragment.fillterManager.bindFillterAdapter()
            // The edit tab is the only one that swaps the action bar and default group for the
            // edit group.
            3 -> {
                piceditHomeFragment.viewBind.myActionBar.hide()
                piceditHomeFragment.viewBind.groupDefaultBar.hide()

                piceditHomeFragment.viewBind.groupEditBar.show()
                piceditHomeFragment.photoHandleManager.bindPhotoHandleAdapter()
            }

            4 -> piceditHomeFragment.shapeManager.bindShapeAdapter()
        }
    }

    /**
     * Selects a tab from outside the strip using the same steps as a click; position is an index
     * into toolBarList.
     */
    fun scrollToPosition(position: Int) {
        val oldPosition = toolbarSelectPosition
        toolbarSelectPosition = position
        piceditHomeFragment.viewBind.rclToolBarTitle.adapter?.notifyItemChanged(oldPosition)
        piceditHomeFragment.viewBind.rclToolBarTitle.adapter?.notifyItemChanged(
            toolbarSelectPosition
        )
        piceditHomeFragment.viewBind.rclToolBarTitle.scrollToPosition(toolbarSelectPosition)
        checkToolAdapter()
    }
}
