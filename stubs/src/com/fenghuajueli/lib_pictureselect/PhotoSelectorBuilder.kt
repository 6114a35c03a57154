// Stand-in for the picker library's builder (com.fenghuajueli.lib_pictureselect): it hands on to the system
// document picker through the activity's ActivityResultRegistry and copies what is picked into app files.
package com.fenghuajueli.lib_pictureselect

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.fenghuajueli.lib_pictureselect.config.PhotoConfig
import com.fenghuajueli.lib_pictureselect.entity.SelectMediaEntity
import java.io.File

class PhotoSelectorBuilder private constructor(private val activity: ComponentActivity) {
    private var mode = PhotoConfig.Mode.PHOTO
    private var maxCount = 1
    private var minCount = 1
    private var copyToPrivate = true

    fun mode(mode: PhotoConfig.Mode) = apply { this.mode = mode }
    fun maxCount(maxCount: Int) = apply { this.maxCount = maxCount }
    fun minCount(minCount: Int) = apply { this.minCount = minCount }

    /** true keeps the copies in the app's files, false in its cache. */
    fun isCopyToPrivate(copyToPrivate: Boolean) = apply { this.copyToPrivate = copyToPrivate }

    /**
     * Opens the system picker. The listener gets at most maxCount items, and is not called at all on a
     * cancel or when fewer than minCount could be read.
     */
    fun listener(listener: (List<SelectMediaEntity>) -> Unit) {
        val registry = activity.activityResultRegistry
        val key = "PhotoSelectorBuilder#" + sequence++
        lateinit var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>
        launcher = registry.register(key, ActivityResultContracts.OpenMultipleDocuments()) { uris ->
            launcher.unregister()
            if (uris.isEmpty()) {
                return@register
            }
            val picked = uris.take(maxCount).mapIndexedNotNull { index, uri -> copy(uri, index) }
            if (picked.size < minCount) {
                Toast.makeText(activity, "Pick at least $minCount", Toast.LENGTH_SHORT).show()
                return@register
            }
            listener(picked)
        }
        launcher.launch(mode.mimeTypes)
    }

    /** Copies one picked item into an app-private file; null when it cannot be read. */
    private fun copy(uri: Uri, index: Int): SelectMediaEntity? {
        val resolver = activity.contentResolver
        val dir = File(if (copyToPrivate) activity.filesDir else activity.cacheDir, "picked")
        val extension = resolver.getType(uri)?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
        val file = File(dir, "${System.currentTimeMillis()}_$index" + (extension?.let { ".$it" } ?: ""))
        return try {
            dir.mkdirs()
            resolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            SelectMediaEntity(uri.toString(), file.absolutePath, file.absolutePath)
        } catch (e: Exception) {
            file.delete()
            null
        }
    }

    companion object {
        private var sequence = 0

        /** context is the activity that hosts the picker. */
        @JvmStatic
        fun builder(context: Context) = PhotoSelectorBuilder(context as ComponentActivity)
    }
}
