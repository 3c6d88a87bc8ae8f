// Stand-in for the host program: URCaps may request resources (such as IO) only while this is enabled.
package com.ur.polyscope.installation.resource;

import javax.inject.Singleton;

@Singleton
public class ResourceControlRequestService {

    private volatile boolean enabled;

    public void setEnable(boolean enable) {
        enabled = enable;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
