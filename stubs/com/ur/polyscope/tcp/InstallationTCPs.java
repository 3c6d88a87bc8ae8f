// Stand-in for the host program: the TCPs URCaps contributed to the installation. The API stand-in gives URCaps no
// way to contribute one, so no owner has any to remove.
package com.ur.polyscope.tcp;

import java.util.Collection;
import java.util.Collections;

public class InstallationTCPs implements TCPService {

    @Override
    public void setTCPRemoveAndUpdateAllowed(boolean allowed) {
    }

    @Override
    public Collection<TCPRef> getContributedTCPsByOwnerId(String ownerId) {
        return Collections.emptyList();
    }

    @Override
    public <T> void deregisterTCP(T tcp) {
        throw new IllegalArgumentException("Not a contributed TCP: " + tcp);
    }
}
