// Stand-in for the membership (billing) service, which is not rebuilt here. It answers unpaid: a
// gated function does not run, and the member-centre route opens instead.
package com.torvato.lib_base.member

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter

object MemberUtils {

    /**
     * The service's answer. No app code sets it; only tests set it to paid, to reach what lies
     * behind the gate.
     */
    var isPaid = false

    /**
     * Runs block when the user may use the function funcKey; otherwise opens the member centre.
     */
    fun checkFuncEnableV2(context: Context, funcKey: String, block: () -> Unit) {
        if (isPaid) {
            block()
        } else {
            ARouter.getInstance().build("/user/route/ModuleUserMemberCenterActivity").navigation(context)
        }
    }
}
