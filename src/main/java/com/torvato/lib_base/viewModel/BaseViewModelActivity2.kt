/*
 * A subclass builds its model and binding inside onCreate, which then wires the model's loading
 * and finish signals before handing off to initView and initData.
 */
package com.torvato.lib_base.viewModel

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.torvato.lib_base.utils.BaseLoadProgressDialog

/**
 * View-binding screen: the subclass makes its model and binding; this shows the model's loading
 * state as a dialog and closes the screen when the model asks.
 */
abstract class BaseViewModelActivity2<VM : BaseViewModel2, VB : ViewBinding> : AppCompatActivity() {

    /**
     * Assigned in onCreate before any other hook runs; reading model or binding earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model: VM
    lateinit var binding: VB
    /**
     * Holds at most one dialog at a time and is null while none is shown.
     */
    private var loadingDialog: BaseLoadProgressDialog? = null

    abstract fun createViewModel(): VM

    abstract fun createViewBinding(): VB

    abstract fun initView()

    open fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = createViewModel()
        binding = createViewBinding()
        setContentView(binding.root)
        // Any status other than 1001 hides the dialog, so an unexpected code also closes it.
        model.loadingViewData.observe(this) {
            if (it.status == 1001) showLoadingDialog(it.loadingTips) else hideLoadingDialog()
        }
        model.finishActivityData.observe(this) { finish() }
        initView()
        initData()
    }

    /**
     * The earlier dialog is dismissed first, so a second 1001 replaces the dialog instead of
     * stacking another on top.
     */
    open fun showLoadingDialog(msg: String = "") {
        loadingDialog?.dismiss()
        loadingDialog = BaseLoadProgressDialog(this, msg).apply { show() }
    }

    open fun hideLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    fun showToast(msg: String) {
        model.showToast(msg)
    }
}
