// Stand-in for the host program: a node service of the host that stands for a URCap's service class.
package com.ur.polyscope.urcaps.nodeservices;

public interface ProxiedService {

    Class getProxiedService();

    String getProxiedId();
}
