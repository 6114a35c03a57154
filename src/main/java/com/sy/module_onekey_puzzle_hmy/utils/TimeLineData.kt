package com.sy.module_onekey_puzzle_hmy.utils

import com.ixlevel.lib_photoedit.entity.PvsImageLayer
import com.ixlevel.lib_photoedit.entity.PvsLayer
import com.ixlevel.lib_photoedit.entity.PvsTextLayer
import com.sy.module_onekey_puzzle_hmy.entity.TemplateInfo

/**
 * The layers being edited, as the editor screen hands them to its edit view.
 */
object TimeLineData {
    var layerList: List<PvsLayer> = emptyList()

    /**
     * Writes the edited text and photo of each layer into the template layer it was built from
     * (the one with its objectId), so that a draft keeps them.
     */
    fun handleLayerData(templateInfo: TemplateInfo) {
        for (layer in templateInfo.layerList) {
            when (val edited = layerList.find { it.objectId == layer.objectId }) {
                is PvsTextLayer -> layer.replaceText = edited.text
                is PvsImageLayer -> layer.replaceImgPath = edited.uri
            }
        }
    }
}
