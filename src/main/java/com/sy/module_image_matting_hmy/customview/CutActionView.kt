/*
 * Implements the crop panel: it fills the base panel's bottom area with a horizontal list of every
 * CutType and reports the tapped entry through cutConfigCallBack. Because the list is set up
 * during superclass construction, the callback is read when a tap happens rather than captured at
 * setup, so assigning it after construction still works.
 */
package com.sy.module_image_matting_hmy.customview

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.torvato.lib_base.utils.CustomItemDecoration
import com.torvato.lib_base.utils.QuickClickUtils
import com.sy.module_image_matting_hmy.adapter.CutAdapter
import com.sy.module_image_matting_hmy.constants.CutType
import com.sy.module_image_matting_hmy.databinding.ModuleImgmattingCutSettingLayoutBinding

class CutActionView(context: Context) :
    BaseActionView<ModuleImgmattingCutSettingLayoutBinding>(context) {

    var cutConfigCallBack: CutConfigCallBack? = null

    override fun createBottomBinding(): ModuleImgmattingCutSettingLayoutBinding {
        return ModuleImgmattingCutSettingLayoutBinding.inflate(LayoutInflater.from(context))
    }

    override fun initBottomView() {
        val adapter = CutAdapter(context, CutType.values().asList())
        // Taps that QuickClickUtils judges too fast are dropped; other taps forward the crop type,
        // and with no callback set they are ignored.
        adapter.setOnListClickListener { _, cutType ->
            if (QuickClickUtils.isFastClick()) return@setOnListClickListener
            cutConfigCallBack?.onCutConfigChange(cutType)
        }
        // Both spacing values are converted from dp to pixels so the gaps scale with screen
        // density.
        bottomBinding.rvCutDataView.addItemDecoration(
            CustomItemDecoration(
                context,
                ConvertUtils.dp2px(20F).toFloat(),
                ConvertUtils.dp2px(16F).toFloat()
            )
        )
        bottomBinding.rvCutDataView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        bottomBinding.rvCutDataView.adapter = adapter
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
