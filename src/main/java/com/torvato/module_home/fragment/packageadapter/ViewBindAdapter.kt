package com.torvato.module_home.fragment.packageadapter

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A ListAdapter of view-bound rows with an optional header row before the items and footer row after them.
 * Subclasses create and bind the rows; com.sy.module_social_phobia.recycler names the same family.
 */
abstract class ViewBindAdapter<T, B : ViewBinding>(callback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, RecyclerView.ViewHolder>(callback) {
    val typeNormal = 0
    val typeHeader = 1
    val typeFooter = 2
    var headerViewBinding: ViewBinding? = null
    var footerViewBinding: ViewBinding? = null

    override fun getItemViewType(position: Int): Int = when {
        headerViewBinding != null && position == 0 -> typeHeader
        footerViewBinding != null && position == itemCount - 1 -> typeFooter
        else -> typeNormal
    }

    override fun getItemCount(): Int =
        super.getItemCount() + (if (headerViewBinding != null) 1 else 0) + (if (footerViewBinding != null) 1 else 0)

    fun addHeader(binding: ViewBinding) {
        headerViewBinding = binding
        notifyItemInserted(0)
    }

    fun addFooter(binding: ViewBinding) {
        footerViewBinding = binding
        notifyItemInserted(itemCount - 1)
    }

    /** Reports a click on the row of data index position to the config's itemClick. */
    class ItemClickListener<T, B : ViewBinding>(
        private val config: BindViewAdapterConfig<B, T>,
        private val holder: ViewBindViewHolder<B>,
        private val adapter: ViewBindAdapter<T, B>,
        private val position: Int
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            config.itemClick?.invoke(holder.bindView, adapter.currentList[position], position)
        }
    }

    /** Reports a long press to the config's itemLongClick and consumes it. */
    class ItemLongClickListener<T, B : ViewBinding>(
        private val config: BindViewAdapterConfig<B, T>,
        private val holder: ViewBindViewHolder<B>,
        private val adapter: ViewBindAdapter<T, B>,
        private val position: Int
    ) : View.OnLongClickListener {
        override fun onLongClick(v: View?): Boolean {
            config.itemLongClick?.invoke(holder.bindView, adapter.currentList[position], position)
            return true
        }
    }
}

/** Items and contents are the same when they are equal. */
class DefaultDiffCallback<T> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean = oldItem == newItem
}

class HeaderViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

class FooterViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
