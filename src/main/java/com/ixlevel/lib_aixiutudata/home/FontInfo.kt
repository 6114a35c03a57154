package com.ixlevel.lib_aixiutudata.home

/**
 * A font of the material server (the GetFile answer): zip_path is the URL of its zip.
 */
data class FontInfo(val material_name: String?, val zip_path: String)
