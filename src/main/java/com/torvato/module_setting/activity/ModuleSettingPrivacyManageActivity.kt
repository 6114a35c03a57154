package com.torvato.module_setting.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.torvato.module_home.R

/**
 * Privacy settings: the permissions the app was given are managed on the system's page for this
 * app.
 */
class ModuleSettingPrivacyManageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.module_setting_activity_privacy_manage)
        initTitleBar(getString(R.string.setting_privacy_title))
        findViewById<View>(R.id.tv_permission)!!.setOnClickListener {
            startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
            )
        }
    }
}
