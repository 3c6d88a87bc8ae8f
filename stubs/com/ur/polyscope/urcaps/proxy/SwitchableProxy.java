// Stand-in for the host program: proxies over an object's interfaces that forward every call until switched to
// ignore calls (default results) or to run an action instead.
package com.ur.polyscope.urcaps.proxy;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SwitchableProxy {

    private SwitchableProxy() {
    }

    public static <T> T createForwardingProxy(T target) {
        return create(target);
    }

    public static <T> T createForwardingActionProxy(T target) {
        return create(target);
    }

    public static void switchToIgnore(SwitchableProxyCapable proxy) {
        proxy.switchToIgnore();
    }

    public static void switchToAction(Object proxy, SwitchableProxyAction action) {
        ((Handler) Proxy.getInvocationHandler(proxy)).action = action;
    }

    @SuppressWarnings("unchecked")
    private static <T> T create(T target) {
        Set<Class<?>> interfaces = new LinkedHashSet<Class<?>>();
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            Collections.addAll(interfaces, type.getInterfaces());
        }
        interfaces.add(SwitchableProxyCapable.class);
        return (T) Proxy.newProxyInstance(target.getClass().getClassLoader(), interfaces.toArray(new Class<?>[0]),
                new Handler(target));
    }

    private static final class Handler implements InvocationHandler {

        private final Object target;
        private volatile boolean ignore;
        private volatile SwitchableProxyAction action;

        Handler(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] arguments) throws Throwable {
            if (method.getDeclaringClass() == SwitchableProxyCapable.class) {
                ignore = true;
                return null;
            }
            if (method.getDeclaringClass() == Object.class) {
                String name = method.getName();
                return name.equals("equals") ? proxy == arguments[0]
                        : name.equals("hashCode") ? System.identityHashCode(proxy) : target.toString();
            }
            if (action != null) {
                return action.run(method, arguments);
            }
            if (ignore) {
                Class<?> type = method.getReturnType();
                return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
            }
            try {
                method.setAccessible(true);
                return method.invoke(target, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }
}
