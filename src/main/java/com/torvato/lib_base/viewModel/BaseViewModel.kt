package com.torvato.lib_base.viewModel

import androidx.lifecycle.ViewModel

/**
 * The view model of the BaseMvvm screens (data binding).
 */
open class BaseViewModel : ViewModel()
