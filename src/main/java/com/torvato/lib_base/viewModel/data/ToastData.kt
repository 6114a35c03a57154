package com.torvato.lib_base.viewModel.data

/**
 * A toast's text.
 */
class ToastData(var content: String)
