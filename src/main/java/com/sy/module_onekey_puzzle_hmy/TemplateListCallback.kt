package com.sy.module_onekey_puzzle_hmy

import com.ixlevel.lib_aixiutudata.home.TemplateInfoEntity
import com.torvato.module_home.fragment.intercept.BaseCallbackListener

/**
 * Takes one page of a category's templates into vm: a refresh (LOAD_TYPE_REFRESH) replaces the
 * list, a load-more adds to it, and either moves currentPage on. An empty page is ERROR_NO_DATA on
 * a refresh and ERROR_NO_MORE_DATA on a load-more; a failed refresh is
 * ERROR_TEMPLATE_DATA_LOAD_FAILED, while a failed load-more keeps the list and tells why.
 */
class TemplateListCallback(private val loadType: Int, private val vm: OnekeyPuzzleViewmodel) :
    BaseCallbackListener<List<TemplateInfoEntity>> {

    override fun onSuccess(data: List<TemplateInfoEntity>?) {
        val refresh = loadType == OnekeyPuzzleViewmodel.LOAD_TYPE_REFRESH
        if (data.isNullOrEmpty()) {
            vm.loadRequestError.postValue(
                if (refresh) OnekeyPuzzleViewmodel.ERROR_NO_DATA else OnekeyPuzzleViewmodel.ERROR_NO_MORE_DATA
            )
            return
        }
        if (refresh) {
            vm.templateList.clear()
        }
        vm.templateList.addAll(data)
        vm.currentPage++
        vm.templateListData.postValue(vm.templateList)
    }

    override fun onFailed(error: String?) {
        if (loadType == OnekeyPuzzleViewmodel.LOAD_TYPE_REFRESH) {
            vm.loadRequestError.postValue(OnekeyPuzzleViewmodel.ERROR_TEMPLATE_DATA_LOAD_FAILED)
        } else {
            vm.showToast(error ?: "")
            vm.templateListData.postValue(vm.templateList)
        }
    }

    override fun onHandlerStart() {}
}
