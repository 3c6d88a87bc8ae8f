// Stand-in for the host program: the resources (such as IO) that URCaps asked for, also those of missing URCaps.
package com.ur.polyscope.installation.resource;

public interface ResourceControlService {

    void removeMissingRequests(String ownerId);
}
