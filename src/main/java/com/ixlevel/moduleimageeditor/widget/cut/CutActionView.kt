/*
 * Shows every CutType as a horizontal list in the cut panel's bottom view and passes the tapped
 * type to cutConfigCallBack. initBottomView sets the spacing, layout and adapter on bottomBinding.
 * The callback is read only when a row is tapped, so it can be set at any time, and while it is
 * null taps do nothing.
 */
package com.ixlevel.moduleimageeditor.widget.cut

import android.content.Context
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixlevel.moduleimageeditor.adapter.CutAdapter
import com.ixlevel.moduleimageeditor.constants.CutType
import com.ixlevel.moduleimageeditor.databinding.ActionCutSettingLayoutBinding
import com.sy.module_image_matting_hmy.customview.BaseActionView
import com.blankj.utilcode.util.ConvertUtils
import com.torvato.lib_base.utils.CustomItemDecoration
import com.torvato.lib_base.utils.QuickClickUtils

class CutActionView(context: Context) : BaseActionView<ActionCutSettingLayoutBinding>(context) {

    var cutConfigCallBack: CutConfigCallBack? = null

    override fun createBottomBinding(): ActionCutSettingLayoutBinding {
        return ActionCutSettingLayoutBinding.inflate(LayoutInflater.from(context))
    }

    override fun initBottomView() {
        // Entries appear in CutType declaration order, because that is the order values() returns
        // them in.
        val cutAdapter = CutAdapter(context, CutType.values().toList())
        // Taps that QuickClickUtils.isFastClick flags as too quick are dropped, so a rapid double
        // tap sends one change instead of two.
        cutAdapter.setOnListClickListener { position, cutType ->
            if (QuickClickUtils.isFastClick()) {
                return@setOnListClickListener
            }
            cutConfigCallBack?.onCutConfigChange(cutType)
        }
        // The dp spacing values are turned into pixels before CustomItemDecoration receives them.
        bottomBinding.rvCutDataView.addItemDecoration(
            CustomItemDecoration(
                context,
                ConvertUtils.dp2px(20f).toFloat(),
                ConvertUtils.dp2px(16f).toFloat()
            )
        )
        bottomBinding.rvCutDataView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL, false
        )
        bottomBinding.rvCutDataView.adapter = cutAdapter
    }

    override fun onConfirm() {
        super.onConfirm()
    }

    override fun onClose() {
        super.onClose()
    }

    override fun getActionTitle(): String {
        return "裁剪"
    }

    interface CutConfigCallBack {
        fun onCutConfigChange(cutType: CutType)
    }
}
