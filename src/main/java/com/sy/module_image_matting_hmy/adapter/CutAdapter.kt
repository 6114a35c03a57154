/*
 * Shows each CutType as a row with its icon and name, and tracks a single selection by adapter
 * position. bindView draws the selected row with vSelectStatus shown and the name in selectColor,
 * and every other row with it set invisible and the name in unSelectColor. A click on another row
 * moves selectPosition, rebinds every row, and then reports the position and CutType to the base
 * class's onListClickListener, if one is set.
 */
package com.sy.module_image_matting_hmy.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sy.module_image_matting_hmy.constants.CutType
import com.sy.module_image_matting_hmy.databinding.ModuleImgmattingItemCutLayoutBinding
import com.torvato.lib_base.adapter.BaseSingleRVAdapter
import com.torvato.module_home.fragment.packageadapter.invisible
import com.torvato.module_home.fragment.packageadapter.show

/**
 * The crop ratios of the matting screen: the editor's CutAdapter for the matting CutType.
 */
class CutAdapter(context: Context, data: List<CutType>) :
    BaseSingleRVAdapter<CutType, ModuleImgmattingItemCutLayoutBinding>(context, data) {
    /**
     * -1 matches no position, so no row is drawn as selected until the first click or an outside
     * assignment.
     */
    var selectPosition: Int = -1
    val selectColor = Color.parseColor("#1CB9B9")
    val unSelectColor = Color.parseColor("#999999")

    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup?
    ): ModuleImgmattingItemCutLayoutBinding {
        // The row is inflated against the RecyclerView's parent for its layout params but not
        // attached, since the RecyclerView adds rows itself.
        return ModuleImgmattingItemCutLayoutBinding.inflate(from, parent, false)
    }

    override fun bindView(
        binding: ModuleImgmattingItemCutLayoutBinding,
        entity: CutType,
        position: Int
    ) {
        binding.apply {
            ivCutCover.setImageResource(entity.resId)
            tvName.text = entity.cutName
            // 16:9 shares the 1:2 icon, turned 90°.
            ivCutCover.rotation = if (entity == CutType.CUT_16_9) 90f else 0f
            // Both branches set the marker and the text colour, so a recycled row never keeps the
            // look of the position it showed before.
            if (selectPosition == position) {
                vSelectStatus.show()
                tvName.setTextColor(selectColor)
            } else {
                vSelectStatus.invisible()
                tvName.setTextColor(unSelectColor)
            }
            root.setOnClickListener {
                // Tapping the row that is already selected returns early: there is no redraw and
                // no callback.
                if (selectPosition == position) {
                    return@setOnClickListener
                }
                selectPosition = position
                // Rebinding all rows is what clears the old row's marker, since only bindView sets
                // it; the callback fires after this, with selectPosition already updated.
                notifyDataSetChanged()
                onListClickListener?.itemClick(position, entity)
            }
        }
    }
}
