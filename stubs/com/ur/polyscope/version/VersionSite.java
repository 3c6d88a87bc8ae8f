// Stand-in for the host program: the version of the robot's software.
package com.ur.polyscope.version;

public class VersionSite {

    private final Version urSoftwareVersion;

    public VersionSite(Version urSoftwareVersion) {
        this.urSoftwareVersion = urSoftwareVersion;
    }

    public Version getUrSoftwareVersion() {
        return urSoftwareVersion;
    }
}
