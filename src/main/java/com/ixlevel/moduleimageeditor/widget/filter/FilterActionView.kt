/*
 * Builds the filter panel from a tab strip and a horizontal list. The tab titles are the keys of
 * FilterConfig.filterMaps, and the list shows the filters under the selected key. Each tab switch
 * goes through changeAdapter, which replaces filterAdapter with a new adapter for that tab's list,
 * so a highlighted row lasts only until the next switch. Picking a filter, or tapping the
 * original-image button, sends a FilterData to filterConfigCallBack.
 */
package com.ixlevel.moduleimageeditor.widget.filter

import android.content.Context
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixlevel.moduleimageeditor.R
import com.ixlevel.moduleimageeditor.adapter.FilterAdapter
import com.ixlevel.moduleimageeditor.adapter.StickerTabAdapter
import com.ixlevel.moduleimageeditor.constants.FilterConfig
import com.ixlevel.moduleimageeditor.databinding.ActionFilterSettingLayoutBinding
import com.ixlevel.moduleimageeditor.entity.FilterData
import com.sy.module_image_matting_hmy.customview.BaseActionView
import com.blankj.utilcode.util.ConvertUtils
import com.torvato.lib_base.utils.CustomItemDecoration

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class FilterActionView(context: Context) :
    BaseActionView<ActionFilterSettingLayoutBinding>(context) {

    var filterConfigCallBack: FilterConfigCallBack? = null

    /**
     * Holds the adapter for the tab shown now. It stays null until changeAdapter finds a matching
     * key, and the original-image button uses it to clear the selection.
     */
    var filterAdapter: FilterAdapter? = null


    override fun createBottomBinding(): ActionFilterSettingLayoutBinding {
        return ActionFilterSettingLayoutBinding.inflate(LayoutInflater.from(context))
    }

    override fun initBottomView() {
        val commonNavigator = CommonNavigator(context)
        val mStickerTabAdapter = StickerTabAdapter(
            bottomBinding.filterTabView,
            tabDatas = FilterConfig.filterMaps.keys.toList()
        )
        mStickerTabAdapter.setOnListClickListener { position, tabTitle ->
            changeAdapter(tabTitle)
        }
        // With adjust mode off, tabs keep their own widths and are not stretched to share the
        // strip's width.
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = mStickerTabAdapter
        bottomBinding.filterTabView.navigator = commonNavigator
        bottomBinding.rvCutDataView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        bottomBinding.rvCutDataView.addItemDecoration(
            CustomItemDecoration(
                context,
                ConvertUtils.dp2px(19f).toFloat(),
                ConvertUtils.dp2px(19f).toFloat()
            )
        )
        //默认加载人像
        changeAdapter("人像")
        // Sets selectPosition to -1 and redraws every row, then reports a FilterData labelled 原图
        // that uses the img_afilter_aportrait mipmap as its image.
        bottomBinding.tvOriginImg.setOnClickListener {
            filterAdapter?.selectPosition = -1
            filterAdapter?.notifyDataSetChanged()
            filterConfigCallBack?.onFilterConfigChange(
                FilterData(
                    R.mipmap.img_afilter_aportrait,
                    "原图",
                    ""
                )
            )
        }
    }

    /**
     * If tabTitle is not a key of filterMaps, nothing happens and the earlier adapter stays
     * attached. Otherwise each call builds a new FilterAdapter whose row clicks go straight to
     * filterConfigCallBack.
     */
    fun changeAdapter(tabTitle: String) {
        FilterConfig.filterMaps[tabTitle]?.let {
            filterAdapter = FilterAdapter(context, it)
            filterAdapter?.setOnListClickListener { position, filterData ->
                filterConfigCallBack?.onFilterConfigChange(filterData)
            }
            bottomBinding.rvCutDataView.adapter = filterAdapter
        }
    }

    override fun onConfirm() {
        super.onConfirm()
    }

    override fun onClose() {
        super.onClose()
    }

    override fun getActionTitle(): String {
        return "滤镜"
    }

    interface FilterConfigCallBack {
        fun onFilterConfigChange(filterConfig: FilterData)
    }
}
