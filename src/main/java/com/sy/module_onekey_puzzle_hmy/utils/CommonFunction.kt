package com.sy.module_onekey_puzzle_hmy.utils

import java.io.File

object CommonFunction {

    /**
     * The text of the file at path (UTF-8), e.g. a template's config.json.
     */
    fun getFileJson(path: String): String = File(path).readText()
}
