package com.torvato.lib_base.utils.permissionUtilXX

import com.alibaba.android.arouter.launcher.ARouter
import android.Manifest
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AllowPermissionUseCaseTest {
    @After
    fun destroyARouter() {
        ARouter.getInstance().destroy()
    }

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** The user's answer in the system's permission dialog. */
    private fun answer(expected: String, result: Int) {
        val asked = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(expected), asked.requestedPermissions)
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(activity.application).grantPermissions(expected)
        }
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(result))
    }

    @Test
    fun grantedCameraRunsBlockThenAtOnce() {
        var opened = 0
        // the camera button's chain, as the main screen runs it
        val open = {
            AllowPermissionUseCase.useCamera(activity, "", "") {
                AllowPermissionUseCase.invoke(activity, "", "") { opened++ }
            }
        }
        open()
        assertEquals(0, opened)
        answer(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED)
        assertEquals(1, opened)
        open()
        assertEquals(2, opened)
    }

    @Test
    fun refusedGalleryShowsTipsInsteadOfBlock() {
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        var ran = false
        AllowPermissionUseCase.useGalleryImages(fragment, "333", "请开启权限") { ran = true }
        answer(Manifest.permission.READ_MEDIA_IMAGES, PackageManager.PERMISSION_DENIED)
        assertFalse(ran)
        assertEquals("请开启权限", ShadowToast.getTextOfLatestToast())
    }
}
