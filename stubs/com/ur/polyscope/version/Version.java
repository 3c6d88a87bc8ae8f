// Stand-in for the host program: a software version, major.minor.bugfix.
package com.ur.polyscope.version;

public class Version {

    private final int major;
    private final int minor;
    private final int bugfix;

    public Version(int major, int minor, int bugfix) {
        this.major = major;
        this.minor = minor;
        this.bugfix = bugfix;
    }

    public Integer getMajorVersion() {
        return major;
    }
}
