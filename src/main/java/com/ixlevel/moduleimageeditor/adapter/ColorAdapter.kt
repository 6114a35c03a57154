/*
 * Shows a row of colour choices in which position 0 is a palette entry drawn as an icon and every
 * later position is a swatch filled with its Int colour. A single selectPosition marks at most one
 * swatch. A tap updates it, rebinds all rows through notifyDataSetChanged, then passes the
 * position and colour to onListClickListener, so the new selection is already drawn when the
 * listener runs.
 */
package com.ixlevel.moduleimageeditor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixlevel.moduleimageeditor.databinding.ImageModuleItemColorLayoutBinding
import com.torvato.module_home.fragment.utils.gone
import com.torvato.module_home.fragment.utils.visible
import com.torvato.lib_base.adapter.BaseSingleRVAdapter

class ColorAdapter(context: Context, data: MutableList<Int>) :
    BaseSingleRVAdapter<Int, ImageModuleItemColorLayoutBinding>(context, data) {
    var context: Context = context
    /**
     * Index of the highlighted swatch. The value -1 means none is highlighted, which is both the
     * start state and the state after the palette entry is tapped.
     */
    var selectPosition: Int = -1
    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup?
    ): ImageModuleItemColorLayoutBinding {
        return ImageModuleItemColorLayoutBinding.inflate(from, parent, false)
    }

    override fun bindView(binding: ImageModuleItemColorLayoutBinding, entity: Int, position: Int) {
        binding.apply {
            // The first item is the color palette entry, the others are plain colors
            if (position == 0) {
                cvColor.gone()
                ivColorPan.visible()
            } else {
                cvColor.visible()
                ivColorPan.gone()
                cvColor.setCardBackgroundColor(entity)
            }
            if (selectPosition == position) {
                selectStatus.visible()
            } else {
                selectStatus.gone()
            }
            root.setOnClickListener {
                if (position == 0) {
                    selectPosition = -1
                } else {
                    selectPosition = position
                }
                notifyDataSetChanged()
                onListClickListener?.itemClick(position, entity)
            }
        }
    }
}
