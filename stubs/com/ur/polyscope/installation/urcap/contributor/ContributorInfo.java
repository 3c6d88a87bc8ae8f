// Stand-in for the host program: which URCap contributed an item (a feature, a TCP) to the installation.
package com.ur.polyscope.installation.urcap.contributor;

public interface ContributorInfo {

    String getOwnerId();
}
