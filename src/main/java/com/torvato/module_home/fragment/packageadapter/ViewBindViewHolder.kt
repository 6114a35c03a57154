/*
 * Wraps a ViewBinding in a RecyclerView holder whose item view is the binding's root.
 */
package com.torvato.module_home.fragment.packageadapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class ViewBindViewHolder<B : ViewBinding>(val bindView: B) : RecyclerView.ViewHolder(bindView.root)
