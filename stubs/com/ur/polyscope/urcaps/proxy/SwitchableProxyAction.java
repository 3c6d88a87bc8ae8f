// Stand-in for the host program: what a switched proxy does instead of forwarding a call.
package com.ur.polyscope.urcaps.proxy;

import java.lang.reflect.Method;

public interface SwitchableProxyAction {

    Object run(Method method, Object[] arguments);
}
