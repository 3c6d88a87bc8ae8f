package com.ur.urcap.contribution.program;

import com.ur.polyscope.urcaps.proxy.SwitchableProxyAction;

import java.lang.reflect.Method;

/**
 * What a device registration manager does when a URCap uses it after its program node type was
 * configured: it refuses.
 */
public class DeviceRegistrationOutsideScopeAction implements SwitchableProxyAction {
    @Override
    public Object run(Method method, Object[] arguments) {
        throw new IllegalStateException("A device registration manager can only be used while the program node service configures its contribution: "
                + method.getDeclaringClass().getSimpleName() + "." + method.getName() + "() was called later.");
    }
}
