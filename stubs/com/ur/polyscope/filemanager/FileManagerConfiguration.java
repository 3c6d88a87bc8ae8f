// Stand-in for the host program: how the file manager opens: title, access, start folder and file filters.
package com.ur.polyscope.filemanager;

import java.io.File;

public class FileManagerConfiguration {

    public enum Access {
        UNRESTRICTED
    }

    final String title;
    final File directory;
    final URFileFilter[] filters;

    public FileManagerConfiguration(String title, Access access, File directory, URFileFilter[] filters) {
        this.title = title;
        this.directory = directory;
        this.filters = filters;
    }
}
