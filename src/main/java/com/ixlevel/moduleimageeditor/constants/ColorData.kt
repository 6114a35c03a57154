package com.ixlevel.moduleimageeditor.constants

import android.graphics.Color

object ColorData {

    /**
     * The preset colours of the text and pen panels. Entry 0 only holds the palette's place: the
     * colour list shows the colour picker there.
     */
    fun getDefaultColors(): MutableList<Int> = mutableListOf(
        Color.TRANSPARENT, Color.WHITE, Color.BLACK, Color.parseColor("#E53935"),
        Color.parseColor("#FB8C00"), Color.parseColor("#FDD835"), Color.parseColor("#43A047"),
        Color.parseColor("#1E88E5"), Color.parseColor("#8E24AA")
    )
}
