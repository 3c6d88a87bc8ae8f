/*
 * File filter for the file manager that accepts files ending in "urcap" and shows a localized
 * description of URCap files.
 */
package com.ur.urcap.osgi.infrastructure;

import com.ur.polyscope.filemanager.URFileFilter;

import gui.tools.LanguagePack;

public class URCapFileFilter extends URFileFilter {

    private static final String FILE_ENDING = "urcap";

    @Override
    public String getDescription() {
        return LanguagePack.getTextResource().urcapFiles();
    }

    @Override
    public String getFileExtension() {
        return FILE_ENDING;
    }
}
