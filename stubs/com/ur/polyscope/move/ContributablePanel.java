// Stand-in for the host program: tells which bundle contributed the screen shown now.
package com.ur.polyscope.move;

import org.osgi.framework.Bundle;

public interface ContributablePanel {

    Bundle getCurrentCardBundle();
}
