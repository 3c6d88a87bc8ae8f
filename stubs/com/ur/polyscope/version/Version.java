// Stand-in for the host program: a software version, major.minor.bugfix.
package com.ur.polyscope.version;

/**
 * Orders versions by major, then minor, then bugfix; two versions are equal when neither is less,
 * so 3.1.0 equals only 3.1.0.
 */
public class Version {

    public static final Version POLYSCOPE_VERSION_3_1 = new Version(3, 1, 0);
    public static final Version POLYSCOPE_VERSION_3_2 = new Version(3, 2, 0);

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

    public static boolean isLessThan(Version version, Version other) {
        if (version.major != other.major) {
            return version.major < other.major;
        }
        return version.minor != other.minor ? version.minor < other.minor : version.bugfix < other.bugfix;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Version && !isLessThan(this, (Version) other) && !isLessThan((Version) other, this);
    }

    @Override
    public int hashCode() {
        return (major * 100 + minor) * 100 + bugfix;
    }
}
