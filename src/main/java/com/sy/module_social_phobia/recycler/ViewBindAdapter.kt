/*
 * Wires a RecyclerView to the shared view-binding adapter in one call. bindAdapter builds the
 * config from the caller's block and finds the row binding's static inflate method by reflection.
 * It then makes an anonymous adapter whose row holders come from that method, while header and
 * footer holders reuse the bindings held by the adapter. After submitting the list, it replaces
 * the spacing decoration, sets the layout manager and adapter, and adds the header and footer
 * last.
 */
package com.sy.module_social_phobia.recycler

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

// The recycler family is written once in com.torvato.module_home.fragment.packageadapter; module_picedit
// imports it under this package, where the config names its type arguments data first, binding second.
typealias ViewBindAdapter<T, B> = com.torvato.module_home.fragment.packageadapter.ViewBindAdapter<T, B>
typealias BindViewAdapterConfig<T, B> = com.torvato.module_home.fragment.packageadapter.BindViewAdapterConfig<B, T>
typealias DefaultDiffCallback<T> = com.torvato.module_home.fragment.packageadapter.DefaultDiffCallback<T>
typealias HeaderViewHolder = com.torvato.module_home.fragment.packageadapter.HeaderViewHolder
typealias FooterViewHolder = com.torvato.module_home.fragment.packageadapter.FooterViewHolder
typealias ViewBindViewHolder<B> = com.torvato.module_home.fragment.packageadapter.ViewBindViewHolder<B>

/**
 * Fills this RecyclerView with list, one row of binding B per item, as block configures it: rows are
 * inflated through B's static inflate(LayoutInflater, ViewGroup, boolean); the configured spacing replaces
 * decoration 0; without a configured layout manager the list is vertical.
 */
inline fun <T, reified B : ViewBinding> RecyclerView.bindAdapter(
    list: List<T>?,
    block: BindViewAdapterConfig<T, B>.() -> Unit
): ViewBindAdapter<T, B> {
    val config = BindViewAdapterConfig<T, B>().apply(block)
    // Looked up once per call, not once per row. A binding class without inflate(LayoutInflater,
    // ViewGroup, boolean) makes getMethod throw NoSuchMethodException here.
    val inflate = B::class.java.getMethod(
        "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
    )
    val adapter = object : ViewBindAdapter<T, B>(DefaultDiffCallback()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                typeHeader -> HeaderViewHolder(headerViewBinding!!)
                typeFooter -> FooterViewHolder(footerViewBinding!!)
                else -> ViewBindViewHolder(inflate.invoke(null, LayoutInflater.from(parent.context), parent, false) as B)
            }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (getItemViewType(position) != typeNormal) {
                return
            }
            // A header shifts rows by one: with a header, adapter position 3 is list item 2.
            val index = if (headerViewBinding == null) position else position - 1
            @Suppress("UNCHECKED_CAST")
            val row = holder as ViewBindViewHolder<B>
            config.bindView(row.bindView, getItem(index), index)
            // Listeners are replaced on every bind and capture the index bound at that time.
            row.itemView.setOnClickListener(ItemClickListener(config, row, this, index))
            row.itemView.setOnLongClickListener(ItemLongClickListener(config, row, this, index))
        }
    }
    list?.let { adapter.submitList(it) }
    config.itemDecoration?.let { itemDecoration ->
        if (itemDecorationCount > 0) {
            removeItemDecorationAt(0)
        }
        addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                itemDecoration(outRect, view, parent, state)
            }
        })
    }
    layoutManager = config.layoutManger ?: LinearLayoutManager(context)
    this.adapter = adapter
    config.headerViewBinding?.let { adapter.addHeader(it) }
    config.footerViewBinding?.let { adapter.addFooter(it) }
    return adapter
}
