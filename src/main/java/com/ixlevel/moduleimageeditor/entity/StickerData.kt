package com.ixlevel.moduleimageeditor.entity

/**
 * One sticker: path is where its image is read from (an asset uri, file path or URL).
 */
data class StickerData(val path: String)
