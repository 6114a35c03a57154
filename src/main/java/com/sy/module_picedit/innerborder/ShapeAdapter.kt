/*
 * Shows one list of shape thumbnails as RecyclerView rows, and can put a header row before them
 * and a footer row after them. The parent ViewBindAdapter decides each row's view type.
 * onCreateViewHolder builds a holder for that type. onBindViewHolder turns the adapter position
 * into a list index, then passes it to the config's bind lambda and to the click and long-click
 * listeners.
 */
package com.sy.module_picedit.innerborder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.sy.module_picedit.databinding.ModulePiceditItemToolShapeBinding
import com.sy.module_social_phobia.recycler.BindViewAdapterConfig
import com.sy.module_social_phobia.recycler.FooterViewHolder
import com.sy.module_social_phobia.recycler.HeaderViewHolder
import com.sy.module_social_phobia.recycler.ViewBindAdapter
import com.sy.module_social_phobia.recycler.ViewBindViewHolder

class ShapeAdapter(
    private val recyclerView: RecyclerView,
    private val adapterConfig: BindViewAdapterConfig<ShapeEntity, ModulePiceditItemToolShapeBinding>,
    callback: DiffUtil.ItemCallback<ShapeEntity>
) :
    ViewBindAdapter<ShapeEntity, ModulePiceditItemToolShapeBinding>(callback) {

    /**
     * Header and footer rows reuse the single binding kept on the adapter. The !! assumes that
     * binding is non-null whenever that view type is reported.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == typeHeader) {
            HeaderViewHolder(headerViewBinding!!)
        } else if (viewType == typeFooter) {
            FooterViewHolder(footerViewBinding!!)
        } else {
            // attachToParent is false because RecyclerView attaches the item view itself.
            // 创建viewBinding对象并得到他的实例对象
            val viewBindingObj = ModulePiceditItemToolShapeBinding::class.java.getMethod(
                "inflate",
                LayoutInflater::class.java, ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            ).invoke(
                null,
                LayoutInflater.from(recyclerView.context), parent,
                false
            ) as ModulePiceditItemToolShapeBinding
            ViewBindViewHolder(viewBindingObj)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only normal rows are bound. Header and footer holders keep the binding they were created
        // with.
        if (getItemViewType(position) == typeNormal) {
            // A header takes adapter position 0, so with a header, position 3 maps to list index
            // 2. A footer sits after the items and does not shift them.
            val truePosition = if (headerViewBinding != null) {
                position - 1
            } else {
                position
            }
            adapterConfig.bindView.invoke(
                (holder as ViewBindViewHolder<ModulePiceditItemToolShapeBinding>).bindView,
                getItem(truePosition),
                truePosition
            )
            // Each listener captures the index at bind time. A later rebind replaces both
            // listeners, so that captured index stays in step with the row.
            holder.itemView.setOnClickListener(
                ItemClickListener(
                    adapterConfig,
                    holder,
                    this@ShapeAdapter,
                    truePosition
                )
            )
            holder.itemView.setOnLongClickListener(
                ItemLongClickListener(
                    adapterConfig,
                    holder,
                    this@ShapeAdapter,
                    truePosition
                )
            )
        }
    }

}
