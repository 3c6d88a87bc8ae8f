// Stand-in for the host program: gives the flip manager that shows the current screen.
package com.ur.swing;

import javax.inject.Provider;

public interface FlipManagerProvider extends Provider<FlipManager> {
}
