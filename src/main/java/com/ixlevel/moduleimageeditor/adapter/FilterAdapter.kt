/*
 * Lists filters as a cover image loaded by ImageLoadManager from the entry's resId, with its
 * filterName below. selectPosition holds the one highlighted row and starts at -1 for none. The
 * highlighted row shows vSelectStatus and tints its name with selectColor, while all others use
 * unSelectColor. Tapping a different row stores its index, rebinds every row, then reports the
 * position and FilterData to onListClickListener.
 */
package com.ixlevel.moduleimageeditor.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixlevel.moduleimageeditor.databinding.ImageEditorItemFilterLayoutBinding
import com.ixlevel.moduleimageeditor.entity.FilterData
import com.torvato.module_home.fragment.utils.gone
import com.torvato.module_home.fragment.utils.visible
import com.torvato.lib_base.utils.ImageLoadManager
import com.torvato.lib_base.adapter.BaseSingleRVAdapter

class FilterAdapter(context: Context, data: MutableList<FilterData>) :
    BaseSingleRVAdapter<FilterData, ImageEditorItemFilterLayoutBinding>(context, data) {
    var context: Context = context
    var selectPosition: Int = -1
    val selectColor = Color.parseColor("#1CB9B9")
    val unSelectColor = Color.parseColor("#999999")
    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup?
    ): ImageEditorItemFilterLayoutBinding {
        return ImageEditorItemFilterLayoutBinding.inflate(from, parent, false)
    }

    override fun bindView(
        binding: ImageEditorItemFilterLayoutBinding,
        entity: FilterData,
        position: Int
    ) {
        binding.apply {
            ImageLoadManager.loadForImageView(ivCover, entity.resId)
            tvFilterName.text = entity.filterName
            if (selectPosition == position) {
                vSelectStatus.visible()
                tvFilterName.setTextColor(selectColor)
            } else {
                vSelectStatus.gone()
                tvFilterName.setTextColor(unSelectColor)
            }
            root.setOnClickListener {
                // A tap on the current filter returns before notifyDataSetChanged, so the list is
                // not redrawn and the listener does not hear of it again.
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
