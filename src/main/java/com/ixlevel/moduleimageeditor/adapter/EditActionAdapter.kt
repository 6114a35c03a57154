/*
 * Shows one icon per EditType and reports each tap to onListClickListener with the row's position
 * and type. No selection is kept, so rows never change look and tapping the same icon twice
 * reports it twice. The tap listener is reattached at every bind, so it always carries the current
 * position and entity.
 */
package com.ixlevel.moduleimageeditor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixlevel.moduleimageeditor.constants.EditType
import com.ixlevel.moduleimageeditor.databinding.ItemActionTypeLayoutBinding
import com.torvato.lib_base.adapter.BaseSingleRVAdapter

class EditActionAdapter(
    context: Context,
    data: List<EditType>
) : BaseSingleRVAdapter<EditType, ItemActionTypeLayoutBinding>(context, data) {
    var context: Context = context
    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup?
    ): ItemActionTypeLayoutBinding {
        return ItemActionTypeLayoutBinding.inflate(from, parent, false)
    }

    override fun bindView(
        binding: ItemActionTypeLayoutBinding,
        entity: EditType,
        position: Int
    ) {
        binding.apply {
            ivIcon.setImageResource(entity.resId)
            root.setOnClickListener {
                onListClickListener?.itemClick(position, entity)
            }
        }
    }
}
