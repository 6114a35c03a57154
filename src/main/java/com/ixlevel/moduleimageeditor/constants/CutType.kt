/*
 * Lists the crop choices in display order, each pairing an icon with the label shown for it. The
 * fixed choices are labelled with their width:height ratio. CUT_1_2, CUT_9_16 and CUT_16_9 share
 * one icon, so only the label tells them apart.
 */
package com.ixlevel.moduleimageeditor.constants

import com.ixlevel.moduleimageeditor.R

enum class CutType(val resId: Int, val cutName: String) {
    CUT_ORIGIN(
        R.mipmap.image_editor_icon_cutting_original,
        "原始"
    ),
    CUT_FREE(
        R.mipmap.image_editor_icon_cutting_free,
        "自由"
    ),
    CUT_1_1(
        R.mipmap.image_editor_icon_cutting_01,
        "1:1"
    ),
    CUT_1_2(
        R.mipmap.image_editor_icon_cutting_12,
        "1:2"
    ),
    CUT_9_16(
        R.mipmap.image_editor_icon_cutting_12,
        "9:16"
    ),
    CUT_16_9(
        R.mipmap.image_editor_icon_cutting_12,
        "16:9"
    ),
    CUT_1_3(
        R.mipmap.image_editor_icon_cutting_13,
        "1:3"
    ),
    CUT_2_3(
        R.mipmap.image_editor_icon_cutting_23,
        "2:3"
    )
}
