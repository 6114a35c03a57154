package com.sy.module_onekey_puzzle_hmy

import com.ixlevel.lib_aixiutudata.home.TemplateInfoEntity
import com.torvato.module_home.fragment.model.unZipFileAction
import com.torvato.module_home.fragment.model.unZipFontFileAction

/**
 * Unpacks a template's zip, then checks its fonts (module_home's unZipFileAction).
 */
internal fun unZipFileCoroutine(
    savePath: String,
    parentFolder: String,
    templateInfoEntity: TemplateInfoEntity,
    vm: OnekeyPuzzleViewmodel
) = vm.unZipFileAction(savePath, parentFolder, templateInfoEntity)

/**
 * Unpacks a font's zip and counts it (module_home's unZipFontFileAction); one at a time, so that
 * fonts finishing together are all counted.
 */
internal fun unZipFontFileCoroutine(savePath: String, parentFolder: String, vm: OnekeyPuzzleViewmodel) =
    synchronized(vm) { vm.unZipFontFileAction(savePath, parentFolder) }
