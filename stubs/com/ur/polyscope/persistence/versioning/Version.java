// Stand-in for the host program: the version of the URCap whose data an installation file holds.
package com.ur.polyscope.persistence.versioning;

public class Version {

    private final String text;

    public Version(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
