/*
 * Shows the about screen. It sets the title bar, then writes the configured app name and the
 * installed version name, read from the package manager, into the layout's two text views.
 */
package com.torvato.module_setting.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torvato.lib_base.constant.AppConfig
import com.torvato.module_home.R

/**
 * About us: the app's name and version.
 */
class ModuleSettingAboutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.module_setting_activity_about)
        initTitleBar(getString(R.string.setting_about_title))
        findViewById<TextView>(R.id.tv_app_name)!!.text = AppConfig.APP_NAME
        findViewById<TextView>(R.id.tv_version)!!.text =
            getString(R.string.setting_version, packageManager.getPackageInfo(packageName, 0).versionName)
    }
}
