package com.torvato.lib_base.viewModel.data

/**
 * Loading state posted by BaseViewModel2: status 1001 shows the loading dialog with loadingTips,
 * 1002 hides it.
 */
class LoadingData(var status: Int) {
    var loadingTips: String = ""
}
