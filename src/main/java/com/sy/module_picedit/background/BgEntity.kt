package com.sy.module_picedit.background

/** A background choice: an image (imageRes, bgColor empty) or a colour "#RRGGBB"; thumbRes shows it in the list. */
data class BgEntity(val name: String, val imageRes: Int, val thumbRes: Int, val bgColor: String)
