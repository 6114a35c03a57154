package com.torvato.module_home.fragment.packageadapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * What a caller hands a ViewBindAdapter: the layout manager, how a row binds its item, the clicks, the spacing
 * and an optional header and footer. Binding type first, data type second; every callback gets
 * (binding, item, data index).
 */
class BindViewAdapterConfig<B : ViewBinding, T> {
    var layoutManger: RecyclerView.LayoutManager? = null
    var bindView: (B, T, Int) -> Unit = { _, _, _ -> }
    var itemClick: ((B, T, Int) -> Unit)? = null
    var itemLongClick: ((B, T, Int) -> Unit)? = null
    var itemDecoration: ((Rect, View, RecyclerView, RecyclerView.State) -> Unit)? = null
    var headerViewBinding: ViewBinding? = null
    var footerViewBinding: ViewBinding? = null

    /** The click callbacks under the names that HomePageFragment reads. */
    val mOnItemClick get() = itemClick
    val mOnItemLongClick get() = itemLongClick

    fun onBindView(block: (B, T, Int) -> Unit) {
        bindView = block
    }

    fun onItemClick(block: (B, T, Int) -> Unit) {
        itemClick = block
    }

    fun addItemDecoration(block: (Rect, View, RecyclerView, RecyclerView.State) -> Unit) {
        itemDecoration = block
    }
}
