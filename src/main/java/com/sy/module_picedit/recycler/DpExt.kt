package com.sy.module_picedit.recycler

import android.content.Context

/** dp in pixels of this context's screen, rounded. */
fun Context.dp2px(dp: Number): Int = (dp.toFloat() * resources.displayMetrics.density + 0.5f).toInt()

@JvmName("dp2pxOf")
fun dp2px(context: Context, dp: Number): Int = context.dp2px(dp)
