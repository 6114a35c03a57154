/*
 * Adapter for the toolbar title list. It creates header, footer or item holders by view type and,
 * for items, hands the binding, the item string and its index to the bind, click and long-click
 * callbacks stored in the shared config. Header and footer bindings and the type constants come
 * from the base class, and a header shifts every item index down by one.
 */
package com.sy.module_picedit.utils

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.sy.module_picedit.databinding.ModulePiceditItemToolbarTitleBinding
import com.sy.module_social_phobia.recycler.BindViewAdapterConfig
import com.sy.module_social_phobia.recycler.FooterViewHolder
import com.sy.module_social_phobia.recycler.HeaderViewHolder
import com.sy.module_social_phobia.recycler.ViewBindAdapter
import com.sy.module_social_phobia.recycler.ViewBindViewHolder

class ToolbarAdapter(
    private val recyclerView: RecyclerView,
    private val adapterConfig: BindViewAdapterConfig<String, ModulePiceditItemToolbarTitleBinding>,
    callBack: DiffUtil.ItemCallback<String>
) : ViewBindAdapter<String, ModulePiceditItemToolbarTitleBinding>(
    callBack
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == typeHeader) {
            // The !! throws if this view type is reported while no header binding is set; the same
            // holds for the footer below.
            HeaderViewHolder(headerViewBinding!!)
        } else if (viewType == typeFooter) {
            FooterViewHolder(footerViewBinding!!)
        } else {
            // inflate the item binding through its static inflate method
            val binding = ModulePiceditItemToolbarTitleBinding::class.java.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            ).invoke(
                null,
                LayoutInflater.from(recyclerView.context),
                parent,
                false
            ) as ModulePiceditItemToolbarTitleBinding
            // The reflective inflate above uses a null receiver because inflate is static, and
            // attachToParent is false because RecyclerView adds the row view itself.
            ViewBindViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == typeNormal) {
            // item position without the header row
            val itemPosition = if (headerViewBinding != null) position - 1 else position
            // Example: with a header, adapter position 3 reads list item 2; without a header it
            // reads item 3.
            @Suppress("UNCHECKED_CAST")
            val bindView = (holder as ViewBindViewHolder<ModulePiceditItemToolbarTitleBinding>).bindView
            adapterConfig.bindView.invoke(bindView, getItem(itemPosition), itemPosition)
            // The listeners are replaced on every bind and keep the index from this bind, looking
            // the item up again when the click happens.
            holder.itemView.setOnClickListener {
                adapterConfig.itemClick?.invoke(bindView, getItem(itemPosition), itemPosition)
            }
            holder.itemView.setOnLongClickListener {
                adapterConfig.itemLongClick?.invoke(bindView, getItem(itemPosition), itemPosition)
                // Returning true consumes the long press, so no ordinary click follows it.
                true
            }
        }
    }
}
