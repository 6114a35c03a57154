package com.sy.module_onekey_puzzle_hmy.utils

/**
 * The app's cache folders: one class with module_home's.
 */
typealias CacheUtil = com.torvato.module_home.fragment.utils.CacheUtil
