/*
 * Builds the rows of a horizontal filter list. Header and footer view types get holders around the
 * stored header and footer bindings. Normal rows are inflated by calling the generated binding
 * class's static inflate method through reflection. Binding skips header and footer rows and hands
 * each normal row to the config's bindView callback. It also attaches click and long-click
 * listeners, all using an index shifted so it matches the submitted item list.
 */
package com.sy.module_picedit.fillter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.sy.module_picedit.databinding.ModulePiceditItemToolFillterBinding
import com.sy.module_social_phobia.recycler.BindViewAdapterConfig
import com.sy.module_social_phobia.recycler.FooterViewHolder
import com.sy.module_social_phobia.recycler.HeaderViewHolder
import com.sy.module_social_phobia.recycler.ViewBindAdapter
import com.sy.module_social_phobia.recycler.ViewBindViewHolder

internal class FillterAdapter(
    private val recyclerView: RecyclerView,
    private val adapterConfig: BindViewAdapterConfig<String, ModulePiceditItemToolFillterBinding>,
    callback: DiffUtil.ItemCallback<String>
) : ViewBindAdapter<String, ModulePiceditItemToolFillterBinding>(callback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == typeHeader) {
            // The `!!` throws if a header view type is requested while no header binding is
            // stored; the same holds for the footer below.
            HeaderViewHolder(headerViewBinding!!)
        } else if (viewType == typeFooter) {
            FooterViewHolder(footerViewBinding!!)
        } else {
            // Invokes the static inflate(LayoutInflater, ViewGroup, boolean) with attachToParent
            // false, leaving the RecyclerView to attach the row itself.
            val bindView = ModulePiceditItemToolFillterBinding::class.java.getMethod("inflate",
                LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType).invoke(null,
                LayoutInflater.from(recyclerView.context), parent, false) as ModulePiceditItemToolFillterBinding
            ViewBindViewHolder(bindView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == typeNormal) {
            // Adapter positions count the header row, item indices do not: with a header, adapter
            // position 1 maps to item 0.
            var fixPosition = position

            if (headerViewBinding != null) {
                // 减去头部位置
                fixPosition--
            }

            adapterConfig.bindView.invoke((holder as ViewBindViewHolder<ModulePiceditItemToolFillterBinding>).bindView, getItem(fixPosition), fixPosition)
            // Listeners are replaced on every bind so they carry the index from this bind.
            holder.itemView.setOnClickListener(ItemClickListener(adapterConfig, holder, this, fixPosition))
            holder.itemView.setOnLongClickListener(ItemLongClickListener(adapterConfig, holder, this, fixPosition))
        }
    }
}
