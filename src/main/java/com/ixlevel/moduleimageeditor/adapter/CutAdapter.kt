/*
 * Lists crop ratios from CutType, each row showing the type's image and cutName, with at most one
 * selected row tracked by selectPosition (-1 at the start, so none). A tap on a new row stores its
 * index, rebinds every row so the old highlight goes away, then reports the position and CutType
 * to onListClickListener. A tap on the row already selected does nothing.
 */
package com.ixlevel.moduleimageeditor.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixlevel.moduleimageeditor.constants.CutType
import com.ixlevel.moduleimageeditor.databinding.ImageEditorItemCutLayoutBinding
import com.torvato.module_home.fragment.utils.invisible
import com.torvato.module_home.fragment.utils.visible
import com.torvato.lib_base.adapter.BaseSingleRVAdapter

class CutAdapter(context: Context, data: List<CutType>) :
    BaseSingleRVAdapter<CutType, ImageEditorItemCutLayoutBinding>(context, data) {
    var context: Context = context
    var selectPosition: Int = -1
    val selectColor = Color.parseColor("#1CB9B9")
    val unSelectColor = Color.parseColor("#999999")
    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup?
    ): ImageEditorItemCutLayoutBinding {
        return ImageEditorItemCutLayoutBinding.inflate(from, parent, false)
    }

    override fun bindView(
        binding: ImageEditorItemCutLayoutBinding,
        entity: CutType,
        position: Int
    ) {
        binding.apply {
            ivCutCover.setImageResource(entity.resId)
            tvName.text = entity.cutName
            // Rotation is set on both branches because a reused row may still carry 90 degrees
            // from a CUT_16_9 item bound earlier.
            if (entity == CutType.CUT_16_9) {
                ivCutCover.rotation = 90f
            } else {
                ivCutCover.rotation = 0f
            }

            if (selectPosition == position) {
                vSelectStatus.visible()
                tvName.setTextColor(selectColor)
            } else {
                vSelectStatus.invisible()
                tvName.setTextColor(unSelectColor)
            }
            root.setOnClickListener {
                // Returning early skips both the rebind and the callback, so repeated taps on the
                // selected ratio are not reported again.
                if(selectPosition==position){
                    return@setOnClickListener
                }
                selectPosition = position
                notifyDataSetChanged()
                onListClickListener?.itemClick(position, entity)
            }
        }
    }
}
