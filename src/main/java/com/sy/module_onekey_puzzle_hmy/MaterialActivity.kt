package com.sy.module_onekey_puzzle_hmy

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The template browser of the puzzle tab as a screen of its own.
 */
class MaterialActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, MaterialFragment())
                .commit()
        }
    }
}
