/*
 * Supplies the rows of the photo frame strip. Header and footer view types get holders built from
 * the base adapter's stored bindings, and every other type gets a freshly inflated item binding.
 * Binding, click and long click are handed to the lambdas held in the config. Each lambda is
 * called with the item binding, the PhotoFrame and its list index, which is the adapter position
 * minus one when a header exists.
 */
package com.sy.module_picedit.photoframe

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.sy.module_picedit.databinding.ModulePiceditItemToolPhotoframeBinding
import com.sy.module_social_phobia.recycler.BindViewAdapterConfig
import com.sy.module_social_phobia.recycler.FooterViewHolder
import com.sy.module_social_phobia.recycler.HeaderViewHolder
import com.sy.module_social_phobia.recycler.ViewBindAdapter
import com.sy.module_social_phobia.recycler.ViewBindViewHolder

internal class PhotoFrameAdapter(
    private val recyclerView: RecyclerView,
    private val adapterConfig: BindViewAdapterConfig<PhotoFrame, ModulePiceditItemToolPhotoframeBinding>,
    callback: DiffUtil.ItemCallback<PhotoFrame>,
) :
    ViewBindAdapter<PhotoFrame, ModulePiceditItemToolPhotoframeBinding>(callback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The !! throws if the base class reports a header or footer type while that binding
            // is null.
            typeHeader -> HeaderViewHolder(headerViewBinding!!)
            typeFooter -> FooterViewHolder(footerViewBinding!!)
            else -> {
                // The item binding is inflated through its generated static inflate method
                val viewBinding = ModulePiceditItemToolPhotoframeBinding::class.java
                    .getMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    .invoke(null, LayoutInflater.from(recyclerView.context), parent, false)
                        as ModulePiceditItemToolPhotoframeBinding
                // The reflective inflate call above passes null as the receiver because inflate is
                // static, and false for attachToParent because RecyclerView adds the row itself.
                ViewBindViewHolder(viewBinding)
            }
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == typeNormal) {
            val realPos = when {
                //有头部,真实列表的位置需要减1（因为添加头部后，position增加了1）
                headerViewBinding != null -> position - 1
                else -> position
            }
            adapterConfig.bindView.invoke(
                (holder as ViewBindViewHolder<ModulePiceditItemToolPhotoframeBinding>).bindView,
                getItem(realPos),
                realPos
            )
            // Listeners are replaced on every bind; they keep this bind's realPos but fetch the
            // item again with getItem when tapped.
            holder.itemView.setOnClickListener {
                adapterConfig.itemClick?.invoke(
                    holder.bindView,
                    getItem(realPos),
                    realPos
                )
            }
            holder.itemView.setOnLongClickListener {
                adapterConfig.itemLongClick?.invoke(
                    holder.bindView,
                    getItem(realPos),
                    realPos
                )
                // Returning true consumes the long press, so no click fires after it.
                true
            }
        }
    }
}
