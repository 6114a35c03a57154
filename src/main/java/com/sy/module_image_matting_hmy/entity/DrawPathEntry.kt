package com.sy.module_image_matting_hmy.entity

import android.graphics.Path

/**
 * One recorded erase stroke: its path in shown-image coordinates and its width in pixels.
 */
data class DrawPathEntry(val path: Path, val color: Int, val isEraser: Boolean, val paintSize: Int)
