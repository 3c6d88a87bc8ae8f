// Stand-in for the host program: marks a proxied service that is built into the host.
package com.ur.polyscope.urcaps.nodeservices;

public interface EmbeddedProxiedService extends ProxiedService {
}
