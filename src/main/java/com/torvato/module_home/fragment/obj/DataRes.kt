/*
 * Holds fixed content for the home screens: tab icons with labels, banner images, settings rows
 * and the screen fragments. Every list is a mutable var on a singleton, so a change made by one
 * caller is seen by all others for the life of the process.
 */
package com.torvato.module_home.fragment.obj

import androidx.fragment.app.Fragment
import com.torvato.module_home.R
import com.torvato.module_home.fragment.bean.HomeTabBean
import com.torvato.module_home.fragment.phototab.MineFragment
import com.torvato.module_home.fragment.phototab.homepage.HomePageFragment
import com.torvato.module_home.fragment.phototab.modellib.ModelLibFragment
import com.sy.module_onekey_puzzle_hmy.MaterialFragment

object DataRes {

    /**
     * Each entry pairs a drawable id with its label, six in all.
     */
    var mDataList = mutableListOf<HomeTabBean>(
        HomeTabBean(R.drawable.a_shouye_ban_9, "相机"),
        HomeTabBean(R.drawable.a_shouye_ban_10, "图片美化"),
        HomeTabBean(R.drawable.a_shouye_ban_11, "漫画脸"),
        HomeTabBean(R.drawable.a_shouye_ban_12, "拼图"),
        HomeTabBean(R.drawable.a_shouye_ban_22, "相框"),
        HomeTabBean(R.drawable.a_shouye_ban_23, "抠图"),
    )
    var bannerlist: MutableList<Int> = mutableListOf(
        R.drawable.pic_1,
        R.drawable.pic_2,
        R.drawable.pic_3,
    )
    /**
     * In each pair, first is the drawable id and second is the row label.
     */
    var minetablist: MutableList<Pair<Int, String>> = mutableListOf(
        Pair(R.drawable.a_wode_ban_8, "隐私设置"),
        Pair(R.drawable.a_wode_ban_9, "清理缓存"),
        Pair(R.drawable.a_wode_ban_10, "联系客服"),
        Pair(R.drawable.a_wode_ban_11, "关于我们"),
        Pair(R.drawable.a_wode_ban_12, "意见反馈"),
    )

    /**
     * The four fragments are built once, when DataRes is first accessed, and the same instances
     * are reused afterwards.
     */
    var fragmentlist: MutableList<Fragment> = mutableListOf(
        HomePageFragment(),
        ModelLibFragment(),
        MaterialFragment(),
        MineFragment(),
    )
}
