package com.torvato.lib_base.utils

import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageLoadManager {

    /**
     * Loads a file path or URL into the view.
     */
    fun loadForImageViewNoProxy(imageView: ImageView, path: String?) {
        Glide.with(imageView).load(path).into(imageView)
    }

    fun loadForImageView(imageView: ImageView, resId: Int) {
        Glide.with(imageView).load(resId).into(imageView)
    }
}
