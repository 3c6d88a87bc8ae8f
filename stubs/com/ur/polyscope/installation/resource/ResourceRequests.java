// Stand-in for the host program: the resources URCaps asked for. The API stand-in gives URCaps no way to ask for
// one, so there is no request of a missing URCap to remove.
package com.ur.polyscope.installation.resource;

public class ResourceRequests implements ResourceControlService {

    @Override
    public void removeMissingRequests(String ownerId) {
    }
}
