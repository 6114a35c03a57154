// Stand-in for the base-UI library's view helpers (com.fenghuajueli.libbasecoreui.recycler): the one its callers use.
package com.fenghuajueli.libbasecoreui.recycler

import android.view.View

/** Takes the view out of the layout (GONE). */
fun View.hide() {
    visibility = View.GONE
}
