/*
 * Shows the stickers of one group as list items. Each bound item loads the image at the sticker's
 * path into the cover view. A tap reports the item's position and entity through the base
 * adapter's list click listener, which StickerViewPagerAdapter sets so it can pass the tap on.
 */
package com.ixlevel.moduleimageeditor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.ixlevel.moduleimageeditor.databinding.ImageEditorItemStickerLayoutBinding
import com.ixlevel.moduleimageeditor.entity.StickerData
import com.torvato.lib_base.utils.ImageLoadManager
import com.torvato.lib_base.adapter.BaseSingleRVAdapter

class StickerAdapter(var context: Context, data: MutableList<StickerData>) :
    BaseSingleRVAdapter<StickerData, ImageEditorItemStickerLayoutBinding>(context, data) {
    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): ImageEditorItemStickerLayoutBinding =
        ImageEditorItemStickerLayoutBinding.inflate(from, parent, false)

    override fun bindView(
        binding: ImageEditorItemStickerLayoutBinding,
        entity: StickerData,
        position: Int
    ) {
        ImageLoadManager.loadForImageViewNoProxy(binding.ivCover, entity.path)
        binding.root.setOnClickListener {
            // The listener is optional; when none is set, a tap does nothing.
            onListClickListener?.itemClick(position, entity)
        }
    }
}
