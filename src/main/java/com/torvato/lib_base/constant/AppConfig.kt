package com.torvato.lib_base.constant

import com.torvato.lib_base.BaseApplication
import com.torvato.module_home.R

object AppConfig {

    /**
     * The customer-service page, a setting (it already holds the "?" that parameters follow).
     */
    val USER_SERVICE_URL: String
        get() = BaseApplication.getApplication().getString(R.string.user_service_url)

    val APP_NAME: String
        get() = BaseApplication.getApplication().getString(R.string.app_name)

    val APPLICATION_ID: String
        get() = BaseApplication.getApplication().packageName
}
