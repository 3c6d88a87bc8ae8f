// Stand-in for the host program: the URCap class behind a node service (the proxied class of a proxied service).
package com.ur.polyscope.urcaps.nodeservices;

public final class URCapClassResolver {

    private URCapClassResolver() {
    }

    public static Class getURCapClass(Object service) {
        return service instanceof ProxiedService ? ((ProxiedService) service).getProxiedService() : service.getClass();
    }
}
