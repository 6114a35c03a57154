package com.torvato.lib_base.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a horizontal list in px: itemSpace between two items, edgeSpace before the first and
 * after the last.
 */
class CustomItemDecoration(
    context: Context,
    private val itemSpace: Float,
    private val edgeSpace: Float
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = if (position == 0) edgeSpace.toInt() else 0
        outRect.right = if (position == state.itemCount - 1) edgeSpace.toInt() else itemSpace.toInt()
    }
}
