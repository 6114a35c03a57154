/*
 * Lists the editor tools with a label and an icon; unlike CutType, the label comes before the icon
 * resource.
 */
package com.ixlevel.moduleimageeditor.constants

import com.ixlevel.moduleimageeditor.R

enum class EditType(val editName: String, val resId: Int) {
    TYPE_STICKER(
        "贴纸",
        R.mipmap.ic_tz
    ),
    TYPE_FILTER(
        "滤镜",
        R.mipmap.ic_lj
    ),
    TYPE_PAINT(
        "画笔",
        R.mipmap.ic_hb
    ),
    TYPE_TEXT(
        "文本",
        R.mipmap.ic_wz
    ),
    TYPE_CLIP(
        "裁剪",
        R.mipmap.ic_cj
    )
}
