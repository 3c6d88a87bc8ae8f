// Stand-in for the host program: the TCPs of the installation, among them those that URCaps contributed.
package com.ur.polyscope.tcp;

import java.util.Collection;

public interface TCPService {

    void setTCPRemoveAndUpdateAllowed(boolean allowed);

    Collection<TCPRef> getContributedTCPsByOwnerId(String ownerId);

    <T> void deregisterTCP(T tcp);
}
