/*
 * Base activity that wires a data-binding layout to a view model found by reflection before the
 * subclass sets up its views.
 */
package com.torvato.lib_base.activity

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.torvato.lib_base.viewModel.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * Data-binding screen: inflates initLayout(), binds the view model named by the second type
 * argument as variable initBR(), then calls initView().
 */
abstract class BaseMvvmActivity<DB : ViewDataBinding, VM : BaseViewModel> : AppCompatActivity() {

    lateinit var binding: DB
    lateinit var mContext: Context

    abstract fun initLayout(): Int

    abstract fun initBR(): Int

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        binding = DataBindingUtil.setContentView(this, initLayout())
        @Suppress("UNCHECKED_CAST")
        val vmClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VM>
        // ViewModelProvider(this) scopes the model to this activity, so it survives configuration
        // changes.
        binding.setVariable(initBR(), ViewModelProvider(this)[vmClass])
        initView()
    }
}
