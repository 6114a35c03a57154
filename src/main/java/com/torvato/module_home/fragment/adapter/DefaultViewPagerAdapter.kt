package com.torvato.module_home.fragment.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages a fixed list of fragments; behavior is FragmentPagerAdapter's (1: only the current page
 * is resumed).
 */
class DefaultViewPagerAdapter(
    fm: FragmentManager,
    private val fragments: MutableList<Fragment>,
    behavior: Int
) : FragmentPagerAdapter(fm, behavior) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
