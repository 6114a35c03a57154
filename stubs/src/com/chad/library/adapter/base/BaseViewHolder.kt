// Stand-in for BRVAH's BaseViewHolder (2.x form), a library no registry here serves.
package com.chad.library.adapter.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun <V : View> getView(id: Int): V = itemView.findViewById<V>(id)!!
}
