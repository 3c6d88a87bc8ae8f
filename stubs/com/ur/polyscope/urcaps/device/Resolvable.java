// Stand-in for the host program: a device that can tell whether it is present.
package com.ur.polyscope.urcaps.device;

public interface Resolvable {

    boolean isResolvable();
}
