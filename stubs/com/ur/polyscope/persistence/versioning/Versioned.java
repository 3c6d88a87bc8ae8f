// Stand-in for the host program: a contribution told the version of the data it was loaded from.
package com.ur.polyscope.persistence.versioning;

public interface Versioned {

    void setVersion(Version version);
}
