package com.torvato.module_home.fragment.model

import com.sy.module_onekey_puzzle_hmy.OnekeyPuzzleViewmodel

/**
 * The template view model: one class with the puzzle's.
 */
typealias TemplateEditModel = OnekeyPuzzleViewmodel

/**
 * The view model's main-thread hook after a draft is saved.
 */
fun TemplateEditModel.saveDraftMainBlock() = saveDraftOnMain()
