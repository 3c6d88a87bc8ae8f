// Stand-in for the host program: an extension that lists the parts URCaps contribute.
package com.ur.polyscope.urcaps.contributions;

import java.util.Collection;

public interface URCapProvider {

    Collection<URCap> getURCaps();
}
