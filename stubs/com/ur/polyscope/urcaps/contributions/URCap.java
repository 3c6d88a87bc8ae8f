// Stand-in for the host program: a part that a URCap contributes to the host.
package com.ur.polyscope.urcaps.contributions;

public interface URCap {

    String getId();

    URCapInformation getURCapInformation();
}
