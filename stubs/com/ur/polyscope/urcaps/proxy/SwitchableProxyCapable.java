// Stand-in for the host program: something that can be switched to ignore every later call.
package com.ur.polyscope.urcaps.proxy;

public interface SwitchableProxyCapable {

    void switchToIgnore();
}
