/*
 * Starts the given activity class through an explicit Intent made from the passed context.
 */
package com.torvato.lib_base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent

object JumpActivityUtils {

    fun goNormalActivity(context: Context, clazz: Class<out Activity>) {
        context.startActivity(Intent(context, clazz))
    }
}
