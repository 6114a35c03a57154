/*
 * Backs a pager with one TemplateItemFragment per SecondFolder in data, passing each the
 * isTypeTemplate flag and its own folder.
 */
package com.sy.module_onekey_puzzle_hmy.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ixlevel.lib_aixiutudata.home.SecondFolder
import com.sy.module_onekey_puzzle_hmy.fragment.TemplateItemFragment

/**
 * One template page per category; isTypeTemplate goes to each page.
 */
class TemplateFragmentAdapter(
    private val isTypeTemplate: Boolean,
    private val data: List<SecondFolder>,
    fm: FragmentManager
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = data.size

    /**
     * Only the visible page is resumed; a new fragment is made here only when none exists yet for
     * that position.
     */
    override fun getItem(position: Int): Fragment =
        TemplateItemFragment(isTypeTemplate).apply { childrenFolder = data[position] }
}
