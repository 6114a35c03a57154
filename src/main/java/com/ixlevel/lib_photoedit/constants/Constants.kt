package com.ixlevel.lib_photoedit.constants

object Constants {

    /**
     * Gap in px between a text layer's text and its frame on each side; text wraps at the canvas
     * width less twice this, so the framed text still fits the canvas.
     */
    const val TEXT_DEFAULT_BOLDER_MARGIN = 10f
}
