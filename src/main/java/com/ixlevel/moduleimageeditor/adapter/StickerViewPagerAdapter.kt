/*
 * Builds one page per group key. Each bound key looks up its sticker list in
 * CacheUtils.stickerMaps and fills the page's RecyclerView with a horizontal StickerAdapter over
 * that list. A sticker tap travels from StickerAdapter through this adapter to
 * onStickerClickListener. The host therefore sets that field, not the base list listener, to
 * receive sticker taps.
 */
package com.ixlevel.moduleimageeditor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixlevel.moduleimageeditor.databinding.ImageEditorItemStickerViewpagerLayoutBinding
import com.ixlevel.moduleimageeditor.entity.StickerData
import com.ixlevel.moduleimageeditor.utils.CacheUtils
import com.blankj.utilcode.util.ConvertUtils
import com.torvato.lib_base.adapter.BaseSingleRVAdapter.OnListClickListener
import com.torvato.lib_base.utils.CustomItemDecoration
import com.torvato.lib_base.adapter.BaseSingleRVAdapter

class StickerViewPagerAdapter(
    var context: Context,
    data: MutableList<String>
) :
    BaseSingleRVAdapter<String, ImageEditorItemStickerViewpagerLayoutBinding>(context, data) {

    /**
     * This field is read when a tap happens, not at bind time, so setting it after binding still
     * works; null drops taps.
     */
    var onStickerClickListener: OnListClickListener<StickerData>? = null

    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): ImageEditorItemStickerViewpagerLayoutBinding =
        ImageEditorItemStickerViewpagerLayoutBinding.inflate(from, parent, false)

    override fun bindView(
        binding: ImageEditorItemStickerViewpagerLayoutBinding,
        entity: String,
        position: Int
    ) {
        // A key with no entry in the map skips all setup, so the page keeps whatever list its view
        // already holds.
        CacheUtils.stickerMaps[entity]?.let {
            val stickerAdapter = StickerAdapter(context, it)
            // Here the lambda's position is the sticker's index within its group, not the page
            // position it shadows.
            stickerAdapter.setOnListClickListener { position, data ->
                onStickerClickListener?.itemClick(position, data)
            }
            binding.rvStickerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // A row bound again keeps the one decoration it already has.
            if (binding.rvStickerView.itemDecorationCount == 0) binding.rvStickerView.addItemDecoration(
                CustomItemDecoration(
                    context,
                    ConvertUtils.dp2px(16f).toFloat(),
                    ConvertUtils.dp2px(24f).toFloat()
                )
            )
            // Every bind creates a fresh StickerAdapter and layout manager, so a recycled page
            // never shows the previous group's stickers.
            binding.rvStickerView.adapter = stickerAdapter
        }
    }
}
