// Stand-in for the host program: the versions an installation was created and last saved in.
package com.ur.polyscope.installation;

import com.ur.polyscope.version.Version;

public class VersionMetaData {

    private final Version createdInVersion;
    private final Version lastSavedInVersion;

    public VersionMetaData(Version createdInVersion, Version lastSavedInVersion) {
        this.createdInVersion = createdInVersion;
        this.lastSavedInVersion = lastSavedInVersion;
    }

    public Version getCreatedInVersion() {
        return createdInVersion;
    }

    public Version getLastSavedInVersion() {
        return lastSavedInVersion;
    }
}
