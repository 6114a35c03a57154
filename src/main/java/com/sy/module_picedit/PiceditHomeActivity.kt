/*
 * Hosts the picture-editing home screen: start() opens it from any Context, and onCreate inflates
 * the layout, tints the status bar, then puts PiceditHomeFragment in the container with the
 * launching Intent's extras as its arguments.
 */
package com.sy.module_picedit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torvato.lib_base.utils.MyStatusBarUtils
import com.sy.module_picedit.databinding.ModulePiceditActivityHomeBinding

class PiceditHomeActivity : AppCompatActivity() {


    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, PiceditHomeActivity::class.java))

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ModulePiceditActivityHomeBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

        MyStatusBarUtils.setStatusBar(this, "#FFF7EB")

        // This runs on every onCreate, so after recreation it replaces the fragment the framework
        // restored with a new instance.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                PiceditHomeFragment::class.java,
                intent.extras
            )
            .commit()
    }

}
