/*
 * Builds the feedback screen and wires its send button. The text is read when the button is
 * tapped, not when the screen opens, so everything typed up to the tap is sent.
 */
package com.torvato.module_setting.activity

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.torvato.lib_base.constant.AppConfig
import com.torvato.module_home.R

/**
 * Feedback: the app has no feedback server, so the written text is handed to an app the user
 * picks (mail, chat) to send it.
 */
class ModuleSettingOpinionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.module_setting_activity_opinion)
        initTitleBar(getString(R.string.setting_opinion_title))
        val content = findViewById<EditText>(R.id.et_content)!!
        findViewById<TextView>(R.id.tv_send)!!.setOnClickListener {
            // Because the text is trimmed, input of only spaces or line breaks counts as empty and
            // shows the toast instead of opening the chooser.
            val text = content.text.toString().trim()
            if (text.isEmpty()) {
                Toast.makeText(this, R.string.setting_opinion_empty, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val send = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, AppConfig.APP_NAME + " " + getString(R.string.setting_opinion_title))
                .putExtra(Intent.EXTRA_TEXT, text)
            // createChooser makes the system show the app picker on every tap, even when the user
            // has set a default app for plain text.
            startActivity(Intent.createChooser(send, getString(R.string.setting_opinion_send)))
        }
    }
}
