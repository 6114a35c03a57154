/*
 * Implements the erase-brush panel: it puts a seek bar in the base panel's bottom area and reports
 * each progress value as the brush size through paintConfigCallBack.
 */
package com.sy.module_image_matting_hmy.customview

import android.content.Context
import android.view.LayoutInflater
import android.widget.SeekBar
import com.sy.module_image_matting_hmy.databinding.ModuleImgmattingPaintSettingLayoutBinding

class PaintActionView(context: Context) :
    BaseActionView<ModuleImgmattingPaintSettingLayoutBinding>(context) {

    /**
     * Holds the last reported size. This initializer runs after the base constructor has wired the
     * seek bar, and the value is never written to the bar itself.
     */
    var currentSize = 5

    var paintConfigCallBack: PaintConfigCallBack? = null

    override fun createBottomBinding(): ModuleImgmattingPaintSettingLayoutBinding {
        return ModuleImgmattingPaintSettingLayoutBinding.inflate(LayoutInflater.from(context))
    }

    override fun initBottomView() {
        bottomBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Because fromUser is not checked, programmatic changes are forwarded as well as
            // drags, and each step reaches the callback at once.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                currentSize=progress
                paintConfigCallBack?.onChangeSize(currentSize)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    override fun onConfirm() {
        super.onConfirm()
    }

    override fun onClose() {
        super.onClose()
    }

    interface PaintConfigCallBack {
        fun onChangeSize(size:Int)
    }

    override fun getActionTitle(): String {
        return "擦除"
    }
}
