/*
 * Builds one title view per string for a MagicIndicator navigator and draws no indicator line
 * beneath them. Each title is inflated from the tab item layout. Its pager-title listener is a
 * StickerTabTitleListener, built from the title text, this adapter and the selection image. Taps
 * go through the indicator's page callbacks first and only then reach the list listener.
 */
package com.ixlevel.moduleimageeditor.adapter

import android.content.Context
import android.graphics.Color
import com.ixlevel.moduleimageeditor.R
import com.ixlevel.moduleimageeditor.databinding.ImageEditorItemTabLayoutBinding
import com.torvato.lib_base.adapter.BaseSingleRVAdapter.OnListClickListener
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * Tab titles of the sticker and filter panels. No pager drives the indicator: a tapped title
 * selects itself and reports (index, title) to the listener.
 */
class StickerTabAdapter(
    private val magicIndicator: MagicIndicator,
    private val tabDatas: List<String>
) : CommonNavigatorAdapter() {

    /**
     * Stays null until setOnListClickListener is called; taps made before then still move the
     * selection but report nothing.
     */
    private var onListClickListener: OnListClickListener<String>? = null

    fun setOnListClickListener(listener: OnListClickListener<String>) {
        onListClickListener = listener
    }

    /**
     * Both colours are parsed from their hex strings on each call. They are public, and this
     * adapter is what each title's listener receives.
     */
    fun getSelectColor(): Int = Color.parseColor("#1CB9B9")

    fun getUnSelectColor(): Int = Color.parseColor("#999999")

    override fun getCount(): Int = tabDatas.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = CommonPagerTitleView(context)
        titleView.setContentView(R.layout.image_editor_item_tab_layout)
        // The item layout becomes the title view's first child, so the binding is made on child 0.
        val binding = ImageEditorItemTabLayoutBinding.bind(titleView.getChildAt(0))
        binding.tvTabName.text = tabDatas[index]
        titleView.setOnPagerTitleChangeListener(
            StickerTabTitleListener(binding.tvTabName, this, binding.ivSelectStatus)
        )
        titleView.setOnClickListener {
            // Selecting the index and then scrolling to it with offset 0 stand in for the
            // callbacks a ViewPager would send, so the titles update their selected and unselected
            // look.
            magicIndicator.onPageSelected(index)
            magicIndicator.onPageScrolled(index, 0f, 0)
            onListClickListener?.itemClick(index, tabDatas[index])
        }
        return titleView
    }

    /**
     * Returning null leaves the navigator with no indicator, so only the title views show which
     * tab is chosen.
     */
    override fun getIndicator(context: Context): IPagerIndicator? = null
}
