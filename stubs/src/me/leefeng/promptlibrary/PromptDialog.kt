// Stand-in for the prompt-dialog library's PromptDialog (me.leefeng.promptlibrary): the loading prompt that
// module_picedit shows while it saves, as a plain dialog with a spinner and the message.
package me.leefeng.promptlibrary

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

class PromptDialog(private val activity: Activity) {
    private var dialog: Dialog? = null

    /** Shows the loading prompt with msg, replacing one already shown. */
    fun showLoading(msg: String) {
        dismiss()
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
            addView(ProgressBar(activity))
            addView(TextView(activity).apply { text = msg })
        }
        dialog = Dialog(activity).apply {
            setCancelable(false)
            setContentView(content)
            show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
