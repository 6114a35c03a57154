/*
 * Restyles one pager tab title as the indicator selects or deselects it. Selection takes the
 * selected text colour from the tab adapter and passes the status image to visible(). Deselection
 * takes the unselected colour and sets the image to INVISIBLE, so it keeps its layout space and
 * the title does not shift. The enter and leave callbacks are empty, so nothing changes during a
 * swipe.
 */
package com.ixlevel.moduleimageeditor.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.torvato.module_home.fragment.utils.visible

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * Tab滚动监听器
 */
class StickerTabTitleListener(
    private val tvTabName: TextView,
    private val tabAdapter: StickerTabAdapter,
    private val ivSelectStatus: ImageView
) :
    CommonPagerTitleView.OnPagerTitleChangeListener {
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    }

    override fun onSelected(index: Int, totalCount: Int) {
        tvTabName.setTextColor(tabAdapter.getSelectColor())
        ivSelectStatus.visible()
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        tvTabName.setTextColor(tabAdapter.getUnSelectColor())
        ivSelectStatus.visibility = View.INVISIBLE
    }


}
