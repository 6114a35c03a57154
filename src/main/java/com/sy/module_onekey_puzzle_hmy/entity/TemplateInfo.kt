package com.sy.module_onekey_puzzle_hmy.entity

/**
 * A template's config.json: the canvas size, the background (bgType 1: the colour bgColor,
 * 2: the image bgFileName of the template's folder) and its layers, bottom first. parentFolder is
 * the folder the template was unpacked to; the editor sets it, and a draft keeps it.
 */
class TemplateInfo {
    var width = 0
    var height = 0
    var bgType = 0
    var bgColor: String? = null
    var bgFileName: String? = null
    var layerList: List<Layer> = ArrayList()
    var parentFolder = ""
}
