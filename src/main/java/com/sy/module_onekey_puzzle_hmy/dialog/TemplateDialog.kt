/*
 * Shows one template's cover, title and usage count in a centred dialog that is 300 by 471 dp. The
 * tapped template goes back to the caller through listener. The binding is inflated, set as the
 * content and then sized in onCreate. initView then fills the views and wires the two buttons. The
 * enter button calls listener before closing the dialog; the dismiss button only closes it.
 */
package com.sy.module_onekey_puzzle_hmy.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import com.ixlevel.lib_aixiutudata.home.TemplateInfoEntity
import com.blankj.utilcode.util.SizeUtils
import com.torvato.lib_base.utils.ImageLoadManager
import com.sy.module_onekey_puzzle_hmy.R
import com.sy.module_onekey_puzzle_hmy.databinding.DialogTemplateBinding

class TemplateDialog(context: Context,val templateInfoEntity: TemplateInfoEntity,val listener:(entity:TemplateInfoEntity) -> Unit): Dialog(context, R.style.ResultDialog) {
    /**
     * Inflation waits until the first access, which is the setContentView call in onCreate, so the
     * views exist before initView touches them.
     */
    private val binding: DialogTemplateBinding by lazy {
        DialogTemplateBinding.inflate(layoutInflater)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.attributes?.let {
            it.width = SizeUtils.dp2px(300F)
            it.height = SizeUtils.dp2px(471F)
            it.gravity = Gravity.CENTER
        }
        initView()
    }

    private fun initView(){
        templateInfoEntity.apply {
            // The "w" suffix is appended to the raw use_num; for example, use_num 12 shows as
            // "使用12w".
            binding.tvUseCount.text = "使用"+use_num + "w"
            binding.tvTitle.text = material_name

            ImageLoadManager.loadForImageViewNoProxy(binding.rivCover,cover)

            binding.ivDismiss.setOnClickListener {
                dismiss()
            }
            binding.ivEnter.setOnClickListener {
                // The listener runs before dismiss, so the caller gets the entity while the dialog
                // is still showing.
                listener.invoke(templateInfoEntity)
                dismiss()
            }
        }
    }
}
