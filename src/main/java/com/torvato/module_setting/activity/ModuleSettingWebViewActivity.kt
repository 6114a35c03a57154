package com.torvato.module_setting.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.torvato.module_home.R

/**
 * A web page in the app: the extras webViewTitle and webViewUrl give its title and address.
 */
class ModuleSettingWebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.module_setting_activity_web_view)
        initTitleBar(intent.getStringExtra("webViewTitle"))
        val webView = findViewById<WebView>(R.id.web_view)!!
        // pages and their links open here, not in a browser
        webView.webViewClient = WebViewClient()
        intent.getStringExtra("webViewUrl")?.let { webView.loadUrl(it) }
    }
}
