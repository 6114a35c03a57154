/*
 * Holds a tab's picture as an Int and its display name.
 */
package com.torvato.module_home.fragment.bean

data class HomeTabBean(
        val pic: Int,
        val name: String
)
