package com.torvato.lib_base.utils;

import androidx.core.content.FileProvider;

/**
 * The app's FileProvider (authority: package name + ".fileProvider", paths in res/xml/base_file_paths.xml).
 * Java, so that callers reach FileProvider.getUriForFile through this class's name.
 */
public class BaseConfigFileProvider extends FileProvider {
}
