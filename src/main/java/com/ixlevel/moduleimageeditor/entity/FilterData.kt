package com.ixlevel.moduleimageeditor.entity

/**
 * One filter of the filter list: its cover image, its name, and filterType, the name of the
 * GPUImageFilterTools.FilterType it applies; "" stands for the original picture.
 */
data class FilterData(val resId: Int, val filterName: String, val filterType: String)
