// Stand-in for the base-UI library's list listener (com.fenghuajueli.libbasecoreui.listener).
package com.fenghuajueli.libbasecoreui.listener

/** Told which item of a list was clicked: its position and its data. */
fun interface OnListClickListener<T> {
    fun itemClick(position: Int, data: T)
}
