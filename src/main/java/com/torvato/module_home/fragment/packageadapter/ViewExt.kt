/*
 * Adds visibility shortcuts and a click listener that drops any click arriving too soon after the
 * last accepted one.
 */
package com.torvato.module_home.fragment.packageadapter

import android.view.View

import com.blankj.utilcode.util.LogUtils

/**
 * 设置View显示
 */
fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * 设置View隐藏
 */
fun View.hide() {
    this.visibility = View.GONE
}

/**
 * 设置View不可见
 */
fun View.invisible() {
    this.visibility = View.INVISIBLE
}

private const val TIME_INTERVER = 300        //允许的重复点击事件间隔

/**
 * Time of the last accepted click, shared by every view using setOnFastClickListener, so a click
 * on one view can suppress a click on another.
 */
private var lasTime: Long = 0L

/**
 * 防止多次点击事件
 *
 * @param timeInterver 间隔时间 默认为 TIME_INTERVER
 * @param onClick      点击事件
 */
fun View.setOnFastClickListener(timeInterver: Int = TIME_INTERVER, onClick: (View) -> Unit) {
    setOnClickListener { v ->
        val curTime = System.currentTimeMillis()
        // With the 300 ms default and the last accepted click at 1000, a click at 1250 is skipped
        // and leaves lasTime unchanged, while a click at 1301 runs.
        val skip = curTime - lasTime <= timeInterver
        if (skip) {
            LogUtils.d(
                "是否跳过点击：" + skip +
                        "---快速点击时间差：" + (curTime - lasTime) +
                        "---点击时间间隔：" + timeInterver
            )
        } else {
            lasTime = curTime
            onClick(v)
        }
    }
}
