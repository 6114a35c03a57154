/*
 * Shows an exported image, whose path arrives in the launching intent, and offers three actions on
 * that file: copy it to the public album, share it to WeChat friends, or share it to QQ. Each
 * click handler first drops rapid repeat taps through QuickClickUtils, then passes cachePath to a
 * helper.
 */
package com.sy.module_onekey_puzzle_hmy

import com.torvato.lib_base.utils.ImageLoadManager
import com.torvato.lib_base.utils.QuickClickUtils
import com.torvato.lib_base.viewModel.BaseViewModelActivity2
import com.sy.module_onekey_puzzle_hmy.databinding.ModuleOnekeyPuzzleActivityShareLayoutBinding
import com.sy.module_onekey_puzzle_hmy.utils.CacheUtil
import com.sy.module_onekey_puzzle_hmy.utils.ExportModuleUtils
import java.io.File

class ShareActivity :
    BaseViewModelActivity2<OnekeyPuzzleViewmodel, ModuleOnekeyPuzzleActivityShareLayoutBinding>() {


    override fun createViewModel(): OnekeyPuzzleViewmodel {
        // Built with a plain constructor rather than through ViewModelProvider.
        return OnekeyPuzzleViewmodel()
    }

    override fun createViewBinding(): ModuleOnekeyPuzzleActivityShareLayoutBinding {
        return ModuleOnekeyPuzzleActivityShareLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Set from the CACHE_PATH extra as initView starts. The preview is loaded from it only once
     * there, while the buttons read it at click time.
     */
    var cachePath = ""

    override fun initView() {
        // When the extra is absent, cachePath keeps its initial value.
        intent.getStringExtra(CACHE_PATH)?.let { cachePath = it }

        ImageLoadManager.loadForImageViewNoProxy(binding.ivPreviewImg, cachePath)

        binding.tvSaveAlbum.setOnClickListener {
            if (QuickClickUtils.isFastClick()) {
                return@setOnClickListener
            }

            // moveImageToPublic is called inline and returns its Boolean before hideLoadingDialog
            // runs. The dialog therefore covers exactly that one call, and the toast reports
            // success or failure from its result.
            showLoadingDialog()

            val moveImageToPublic = CacheUtil.moveImageToPublic(this, cachePath)

            if (moveImageToPublic) {
                showToast("保存成功")
            } else {
                showToast("保存失败")
            }

            hideLoadingDialog()
        }

        binding.tvShareWx.setOnClickListener {
            if (QuickClickUtils.isFastClick()) {
                return@setOnClickListener
            }

            // The WeChat helper takes a File, while the QQ helper below takes the raw path string.
            ExportModuleUtils.getInstance().shareWechatFriend(this, File(cachePath))
        }

        binding.tvShareQq.setOnClickListener {
            if (QuickClickUtils.isFastClick()) {
                return@setOnClickListener
            }

            ExportModuleUtils.getInstance().shareToQQ(this, cachePath)
        }

    }

    companion object {
        /** The extra that holds the exported image's path. */
        const val CACHE_PATH = "CACHE_PATH"
    }
}
