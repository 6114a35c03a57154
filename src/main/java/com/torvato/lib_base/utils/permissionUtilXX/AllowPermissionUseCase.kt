package com.torvato.lib_base.utils.permissionUtilXX

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks for the runtime permissions that a feature needs, then runs its block. code names the request;
 * tips is shown when the user refuses. Each request goes through the activity's ActivityResultRegistry,
 * so it works at any time after the activity's onCreate.
 */
object AllowPermissionUseCase {
    private var sequence = 0

    fun useCamera(activity: FragmentActivity, code: String, tips: String, block: () -> Unit) {
        request(activity, code, tips, arrayOf(Manifest.permission.CAMERA), block)
    }

    fun useGalleryImages(activity: FragmentActivity, code: String, tips: String, block: () -> Unit) {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        request(activity, code, tips, arrayOf(permission), block)
    }

    fun useGalleryImages(fragment: Fragment, code: String, tips: String, block: () -> Unit) {
        useGalleryImages(fragment.requireActivity(), code, tips, block)
    }

    /** Storage for saving the camera's photos: a write permission only below Android 10. */
    fun invoke(activity: FragmentActivity, code: String, tips: String, block: () -> Unit) {
        val permissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            emptyArray()
        }
        request(activity, code, tips, permissions, block)
    }

    private fun request(activity: FragmentActivity, code: String, tips: String, permissions: Array<String>, block: () -> Unit) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            block()
            return
        }
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = activity.activityResultRegistry.register(
            "AllowPermissionUseCase#$code#" + sequence++,
            ActivityResultContracts.RequestMultiplePermissions()
        ) { results ->
            launcher.unregister()
            if (missing.all { results[it] == true }) {
                block()
            } else if (tips.isNotEmpty()) {
                Toast.makeText(activity, tips, Toast.LENGTH_LONG).show()
            }
        }
        launcher.launch(missing.toTypedArray())
    }
}
