/*
 * Builds the sticker panel from a tab strip and a ViewPager2 that has one page per key of
 * CacheUtils.stickerMaps. Tapping a tab moves the pager to the page with the same index. This
 * matches the right page only because both adapters build their lists from the same keys in the
 * same order. A sticker tapped on any page is passed to stickerConfigCallBack as StickerData.
 */
package com.ixlevel.moduleimageeditor.widget.sticker

import android.content.Context
import android.view.LayoutInflater

import com.ixlevel.moduleimageeditor.adapter.StickerTabAdapter
import com.ixlevel.moduleimageeditor.adapter.StickerViewPagerAdapter
import com.ixlevel.moduleimageeditor.databinding.ActionStickerSettingLayoutBinding
import com.ixlevel.moduleimageeditor.entity.StickerData
import com.ixlevel.moduleimageeditor.utils.CacheUtils
import com.sy.module_image_matting_hmy.customview.BaseActionView
import com.torvato.lib_base.adapter.BaseSingleRVAdapter.OnListClickListener

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class StickerActionView(context: Context) :
    BaseActionView<ActionStickerSettingLayoutBinding>(context) {

    var stickerConfigCallBack: StickerConfigCallBack? = null

    override fun createBottomBinding(): ActionStickerSettingLayoutBinding {
        return ActionStickerSettingLayoutBinding.inflate(LayoutInflater.from(context))
    }

    override fun initBottomView() {
        // With swiping turned off, the page changes only through tab taps, so the strip and the
        // pager stay in step.
        bottomBinding.viewPager.isUserInputEnabled = false //禁止愚滑动
        val commonNavigator = CommonNavigator(context)
        val mStickerTabAdapter = StickerTabAdapter(
            bottomBinding.magicIndicator,
            tabDatas = CacheUtils.stickerMaps.keys.toList()
        )
        // Passing false to setCurrentItem jumps straight to the page with no scroll animation, and
        // the tab title is not used.
        mStickerTabAdapter.setOnListClickListener { position, stickerTitle ->
            bottomBinding.viewPager.setCurrentItem(position, false)
        }
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = mStickerTabAdapter
        bottomBinding.magicIndicator.navigator = commonNavigator
        val mStickerViewPagerAdapter =
            StickerViewPagerAdapter(context, CacheUtils.stickerMaps.keys.toMutableList())
        // All pages share this one listener. It ignores the position it receives and forwards only
        // the StickerData, so nothing happens while the callback is null.
        mStickerViewPagerAdapter.onStickerClickListener = OnListClickListener { position, stickerData ->
            stickerConfigCallBack?.onStickerClick(stickerData)
        }
        bottomBinding.viewPager.adapter = mStickerViewPagerAdapter
    }

    override fun onConfirm() {
        super.onConfirm()
    }

    override fun onClose() {
        super.onClose()
    }

    override fun getActionTitle(): String {
        return "贴图"
    }

    interface StickerConfigCallBack {
        fun onStickerClick(stickerData: StickerData)
    }
}
