/*
 * Provides a full-size panel with a title bar holding close and confirm buttons, and a bottom area
 * filled by a binding that the subclass supplies. Construction runs initView, which inflates the
 * shared layout, wires the buttons and then asks the subclass for its bottom binding and setup.
 * Confirm and close both notify actionCallBack first, then empty bottomContainerView and call hide
 * on it; callers assign that container.
 */
package com.sy.module_image_matting_hmy.customview

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.torvato.module_home.fragment.packageadapter.hide
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.sy.module_image_matting_hmy.databinding.ModuleImgmattingBaseActionViewLayoutBinding

abstract class BaseActionView<B : ViewBinding>(context: Context) : RelativeLayout(context) {

    private lateinit var binding: ModuleImgmattingBaseActionViewLayoutBinding
    lateinit var bottomBinding: B

    var bottomContainerView: RelativeLayout? = null

    var actionCallBack: ActionCallBack? = null

    /**
     * This runs during superclass construction, so subclass overrides of createBottomBinding and
     * initBottomView execute before the subclass's own property initializers, and those overrides
     * must not depend on subclass fields.
     */
    init {
        initView()
    }

    fun initView() {
        // A clickable view consumes the touches it receives, so taps on the panel do not reach
        // views beneath it.
        this.isClickable = true
        //初始化顶部和底部
        binding = ModuleImgmattingBaseActionViewLayoutBinding.inflate(LayoutInflater.from(context))
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        binding.tvTitle.text = getActionTitle()
        binding.ivClose.setOnClickListener { onClose() }
        binding.ivConfirm.setOnClickListener { onConfirm() }

        //添加底部菜单
        bottomBinding = createBottomBinding()
        if (bottomBinding != null) {
            binding.bottomContainer.addView(
                bottomBinding.root,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            )
            initBottomView()
        }
    }

    /**
     * 底部View创建和初始化
     */
    abstract fun createBottomBinding(): B

    abstract fun initBottomView()

    abstract fun getActionTitle(): String


    /**
     * Subclasses that override this must call super, or the callback is skipped and the container
     * is left shown.
     */
    open fun onConfirm() {
        actionCallBack?.onConfirm()
        bottomContainerView?.removeAllViews()
        bottomContainerView?.hide()
    }

    open fun onClose() {
        actionCallBack?.onClose()
        bottomContainerView?.removeAllViews()
        bottomContainerView?.hide()
    }

    /**
     * The dialog opens only when the context is an AppCompatActivity, otherwise nothing happens;
     * it starts at opaque white and no result listener is attached here.
     */
    fun showColorPicker() {
        if (context is AppCompatActivity) {
            ColorPickerDialog.newBuilder()
                .setColor(0xFFFFFFFF.toInt())
                .show(context as FragmentActivity?)
        }
    }

    /**
     * 回调接口
     */
    interface ActionCallBack {
        fun onConfirm()

        fun onClose()
    }

}
