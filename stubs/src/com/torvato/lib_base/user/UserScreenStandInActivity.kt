// Stand-in screen for the user module's member centre, profile and sign-in screens (routes
// /user/route/ModuleUserMemberCenterActivity, ModuleUserInfoActivity, ModuleUserLoginActivity):
// billing and sign-in are services that are not rebuilt here.
package com.torvato.lib_base.user

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class UserScreenStandInActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
            text = "Stand-in for the member centre, profile and sign-in screens: " +
                "membership and sign-in are services this build does not include."
        })
    }
}
