package com.ur.urcap.contribution.installation;

import com.ur.polyscope.tcp.TCPRef;
import com.ur.polyscope.tcp.TCPService;

import java.util.Collection;
import java.util.Collections;

/**
 * TCP service with no TCPs: no URCap has contributed any, and the mutators do nothing.
 */
public class NullTCPService implements TCPService {
    @Override
    public void setTCPRemoveAndUpdateAllowed(boolean allowed) {
    }

    @Override
    public Collection<TCPRef> getContributedTCPsByOwnerId(String ownerId) {
        return Collections.emptyList();
    }

    @Override
    public <T> void deregisterTCP(T tcp) {
    }
}
