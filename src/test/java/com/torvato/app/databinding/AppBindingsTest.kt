package com.torvato.app.databinding

import com.alibaba.android.arouter.launcher.ARouter
import android.view.LayoutInflater
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.torvato.app.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppBindingsTest {
    @After
    fun destroyARouter() {
        ARouter.getInstance().destroy()
    }

    private val context = RuntimeEnvironment.getApplication()

    /** Every binding class compiled beside ActivityTextOneBinding. */
    private val bindings = File(ActivityTextOneBinding::class.java.getResource("ActivityTextOneBinding.class")!!.toURI())
        .parentFile.list()!!.filter { it.endsWith(".class") && '$' !in it }
        .map { Class.forName("com.torvato.app.databinding." + it.removeSuffix(".class")) }
        .filter { ViewBinding::class.java.isAssignableFrom(it) }

    @Test
    fun everyBindingInflatesAndBindsItsTextView() {
        val inflater = LayoutInflater.from(context)
        assertEquals(81, bindings.size)
        for (c in bindings) {
            val binding = c.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
            val view = c.fields.single { it.type == TextView::class.java }.get(binding) as TextView
            assertSame(c.name, view, binding.root.findViewById(view.id))
        }
    }

    @Test
    fun rJavaNumbersAreTheResourceTables() {
        val res = context.resources
        for ((type, fields) in listOf("layout" to R.layout::class.java.fields, "id" to R.id::class.java.fields)) {
            // the fields that name a resource of the table: one layout and one id per binding
            val named = fields.filter { res.getIdentifier(it.name, type, context.packageName) != 0 }
            assertEquals(type, bindings.size, named.size)
            for (f in named) assertEquals(f.name, res.getResourceEntryName(f.getInt(null)))
        }
    }
}
