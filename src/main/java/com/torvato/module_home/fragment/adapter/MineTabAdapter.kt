/*
 * Binds each Pair to a fragment_mine_tag row: Glide loads the Int into iv_pic, and the String
 * becomes the text of tv_txt.
 */
package com.torvato.module_home.fragment.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torvato.module_home.R
import kotlin.Pair

class MineTabAdapter : BaseQuickAdapter<Pair<Int, String>, BaseViewHolder>(R.layout.fragment_mine_tag) {

    override fun convert(helper: BaseViewHolder?, item: Pair<Int, String>?) {
        val pic = helper?.getView<ImageView>(R.id.iv_pic)
        val txt = helper?.getView<TextView>(R.id.tv_txt)
        pic?.let { Glide.with(mContext).load(item?.first).into(it) }
        // A null item sets the text to null.
        txt?.text = item?.second
    }


}
