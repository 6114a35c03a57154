/*
 * Builds the bottom settings panel for text. initBottomView wires an opacity seek bar and a
 * horizontal list of preset colours. User changes go out through textConfigCallBack, and
 * currentAlpha keeps the last opacity the user picked.
 */
package com.ixlevel.moduleimageeditor.widget.text

import android.content.Context
import android.view.LayoutInflater
import android.widget.SeekBar

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixlevel.moduleimageeditor.adapter.ColorAdapter
import com.ixlevel.moduleimageeditor.constants.ColorData
import com.ixlevel.moduleimageeditor.databinding.ActionTextSettingLayoutBinding
import com.sy.module_image_matting_hmy.customview.BaseActionView
import com.blankj.utilcode.util.ConvertUtils
import com.torvato.lib_base.utils.CustomItemDecoration

class TextActionView(context: Context) :
    BaseActionView<ActionTextSettingLayoutBinding>(context) {
    // 当前字体透明度0【代表完全透明】-1【代表完全不透明】
    var currentAlpha: Float = 0f

    /**
     * Receiver of opacity and colour changes. While it is null, changes are dropped, but
     * currentAlpha is still updated.
     */
    var textConfigCallBack: TextConfigCallBack? = null


    override fun getActionTitle(): String {
        return "文字"
    }


    override fun createBottomBinding(): ActionTextSettingLayoutBinding {
        return ActionTextSettingLayoutBinding.inflate(LayoutInflater.from(context))
    }

    override fun initBottomView() {

        // Reset each time the panel is set up; the seek bar's own position is not changed here.
        currentAlpha = 0f


        bottomBinding.sbAlpha.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags are reported, so setting the progress from code does not fire
                // the callback.
                if (fromUser) {
                    // Progress is divided by 100, so a progress of 50 gives 0.5 and 100 gives 1.0.
                    currentAlpha = progress / 100f
                    textConfigCallBack?.onChangeTextAlpha(currentAlpha)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })

        val colorAdapter = ColorAdapter(context, ColorData.getDefaultColors())

        // The first list entry opens the colour picker instead of reporting a colour. Every other
        // entry passes its item value to the callback as the colour.
        colorAdapter.setOnListClickListener { position, item ->
            if (position == 0) {
                showColorPicker()
            } else {
                textConfigCallBack?.onChangePaintColor(item)

            }
        }


        //文字预设颜色
        bottomBinding.rvColorListView.addItemDecoration(
            CustomItemDecoration(
                context,
                ConvertUtils.dp2px(12f).toFloat(),
                ConvertUtils.dp2px(24f).toFloat()
            )
        )
        bottomBinding.rvColorListView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        bottomBinding.rvColorListView.adapter = colorAdapter
    }


    override fun onConfirm() {
        super.onConfirm()
    }

    override fun onClose() {
        super.onClose()


    }


    /**
     * The alpha comes from the seek bar progress divided by 100, and the colour is the tapped
     * preset item's value.
     */
    interface TextConfigCallBack {
        fun onChangeTextAlpha(alpha: Float)
        fun onChangePaintColor(color: Int)


    }


}
