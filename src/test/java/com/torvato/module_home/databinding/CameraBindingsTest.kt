/*
 * Inflates the generated bindings for the camera fragment layout and the two pop layouts, and uses
 * reflection to check that every View field holds the same view object found by its id in the
 * inflated tree. It also checks the root id of both pop layouts and the GL surface field.
 */
package com.torvato.module_home.databinding

import com.alibaba.android.arouter.launcher.ARouter
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.torvato.module_home.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CameraBindingsTest {
    @After
    fun destroyARouter() {
        // Clears the router singleton between tests.
        ARouter.getInstance().destroy()
    }

    @Test
    fun cameraBindingsInflateAndBindEveryView() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        val camera = FragmentCamearsBinding.inflate(inflater)
        val pops = listOf(CamearPopBinding.inflate(inflater), CameraPopBinding.inflate(inflater))
        for (b in pops + camera) {
            // Public fields whose type is a View, whatever the binding holds.
            for (f in b.javaClass.fields.filter { View::class.java.isAssignableFrom(it.type) }) {
                val view = f.get(b) as View
                // findViewById on the root must return this exact instance, so each field is bound
                // to a view inside the tree and not to a copy.
                assertSame(f.name, view, b.root.findViewById(view.id))
            }
        }
        // Both pop bindings have a root whose id is btn_rela.
        for (p in pops) assertEquals(R.id.btn_rela, p.root.id)
        assertSame(camera.root.findViewById<View>(R.id.myGLSurfaceView), camera.myGLSurfaceView)
    }
}
