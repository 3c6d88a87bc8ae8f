// Stand-in for the host program: the files of one extension that the file manager shows.
package com.ur.polyscope.filemanager;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public abstract class URFileFilter extends FileFilter {

    public abstract String getFileExtension();

    @Override
    public boolean accept(File file) {
        return file.isDirectory() || file.getName().toLowerCase().endsWith("." + getFileExtension());
    }
}
