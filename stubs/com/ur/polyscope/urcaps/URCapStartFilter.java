// Stand-in for the host program: an extension that may keep a URCap bundle from starting.
package com.ur.polyscope.urcaps;

import org.osgi.framework.Bundle;

public interface URCapStartFilter {

    boolean allowStart(Bundle bundle);
}
