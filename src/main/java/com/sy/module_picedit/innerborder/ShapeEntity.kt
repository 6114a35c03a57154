package com.sy.module_picedit.innerborder

/** An inner-border shape choice; its list index is the ShapeImageView.shapeStyle it applies. */
data class ShapeEntity(val name: String, val thumbRes: Int)
