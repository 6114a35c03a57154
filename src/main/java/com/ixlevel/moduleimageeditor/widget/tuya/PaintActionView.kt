/*
 * Builds the bottom settings panel for the brush, which switches between drawing (type 1) and
 * erasing (type 2) with one shared size value. initBottomView resets the type and size, applies
 * the default selection, then wires the mode buttons, the size seek bar and a preset colour list.
 * Each mode switch goes through changeSelectStatus, which updates the views, reports the mode,
 * then resends the size through sizeCallBack.
 */
package com.ixlevel.moduleimageeditor.widget.tuya

import android.content.Context
import android.view.LayoutInflater
import android.widget.SeekBar

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixlevel.moduleimageeditor.R
import com.ixlevel.moduleimageeditor.adapter.ColorAdapter
import com.ixlevel.moduleimageeditor.constants.ColorData
import com.ixlevel.moduleimageeditor.databinding.ActionPaintSettingLayoutBinding
import com.torvato.module_home.fragment.utils.gone
import com.torvato.module_home.fragment.utils.visible
import com.sy.module_image_matting_hmy.customview.BaseActionView
import com.blankj.utilcode.util.ConvertUtils
import com.torvato.lib_base.utils.CustomItemDecoration

class PaintActionView(context: Context) :
    BaseActionView<ActionPaintSettingLayoutBinding>(context) {

    /**
     * Receiver of mode, colour and size changes; calls are skipped while it is null.
     */
    var paintConfigCallBack: PaintConfigCallBack? = null

    // 1 涂写；2 橡皮擦;
    var currentPaintType: Int = 1


    // 画笔大小
    var currentSize: Int = 5


    override fun getActionTitle(): String {
        return "画笔"
    }


    override fun createBottomBinding(): ActionPaintSettingLayoutBinding {
        return ActionPaintSettingLayoutBinding.inflate(LayoutInflater.from(context))
    }

    override fun initBottomView() {
        currentPaintType = 1 //默认涂鸦模式
        currentSize = 5 //默认大小

        // Applies the default pen state to the views before any listener is attached. The callback
        // receives these values only if it was assigned before this call.
        changeSelectStatus()
        bottomBinding.ivEraser.setOnClickListener {
            currentPaintType = 2
            changeSelectStatus()
        }

        bottomBinding.ivPenSize.setOnClickListener {
            currentPaintType = 1
            changeSelectStatus()
        }

        bottomBinding.sbPenSize.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // The raw progress is used as the size with no scaling, and only user drags
                    // are reported.
                    currentSize = progress
                    sizeCallBack()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })


        val tuYaColorAdapter = ColorAdapter(context, ColorData.getDefaultColors())

        // Position 0 opens the colour picker; any other entry sends its item as the colour.
        tuYaColorAdapter.setOnListClickListener { position, item ->
            if (position == 0) {
                showColorPicker()
            } else {
                paintConfigCallBack?.onChangePaintColor(item)

            }
        }


        //画笔预设颜色
        bottomBinding.rvColorListView.addItemDecoration(
            CustomItemDecoration(
                context,
                ConvertUtils.dp2px(12f).toFloat(),
                ConvertUtils.dp2px(24f).toFloat()
            )
        )
        bottomBinding.rvColorListView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        bottomBinding.rvColorListView.adapter = tuYaColorAdapter
    }


    /**
     * Syncs the views to currentPaintType. Pen mode shows the colour list and its label; any other
     * value hides them and selects the eraser icon. The mode is reported before the size, so the
     * receiver knows which tool the size belongs to. For example, with size 20, tapping the eraser
     * gives onChangePaintMode(2) followed by onChangeEraserSize(20).
     */
    fun changeSelectStatus() {
        //1 涂写；2 橡皮擦;
        if (currentPaintType == 1) {
            bottomBinding.ivPenSize.setImageResource(R.mipmap.image_editor_icon_pen_sel)
            bottomBinding.ivEraser.setImageResource(R.mipmap.image_editor_icon_rubber_nor)
            bottomBinding.rvColorListView.visible()
            bottomBinding.tvPenColor.visible()
            bottomBinding.tvPenSize.text = "画笔大小"

        } else {
            bottomBinding.ivPenSize.setImageResource(R.mipmap.image_editor_icon_pen_nor)
            bottomBinding.ivEraser.setImageResource(R.mipmap.image_editor_icon_rubber_sel)
            bottomBinding.rvColorListView.gone()
            bottomBinding.tvPenColor.gone()
            bottomBinding.tvPenSize.text = "橡皮粗细"
        }

        paintConfigCallBack?.onChangePaintMode(currentPaintType)

        sizeCallBack()
    }


    /**
     * Routes currentSize by type: 1 goes to onChangePaintSize, and anything else goes to
     * onChangeEraserSize.
     */
    fun sizeCallBack() {
        if (currentPaintType == 1) {
            paintConfigCallBack?.onChangePaintSize(currentSize)

        } else {
            paintConfigCallBack?.onChangeEraserSize(currentSize)

        }

    }

    override fun onConfirm() {
        super.onConfirm()
    }

    override fun onClose() {
        super.onClose()


    }


    /**
     * paintMode uses the same values as currentPaintType. Pen and eraser sizes both come from the
     * one slider value.
     */
    interface PaintConfigCallBack {


        fun onChangePaintMode(paintMode: Int)

        fun onChangePaintColor(color: Int)


        fun onChangePaintSize(paintSize: Int)


        fun onChangeEraserSize(eraserSize: Int)

    }


}
