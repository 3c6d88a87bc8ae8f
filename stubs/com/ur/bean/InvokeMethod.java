// Stand-in for the host program: a method called by reflection on its target object.
package com.ur.bean;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class InvokeMethod {

    private final TargetProvider<?> targetProvider;
    private final Method method;

    private InvokeMethod(TargetProvider<?> targetProvider, Method method) {
        this.targetProvider = targetProvider;
        this.method = method;
    }

    public static InvokeMethod createInvokeMethodWithFixedTarget(final Object target, Method method) {
        return new InvokeMethod(new TargetProvider<Object>() {
            @Override
            public Object getTarget() {
                return target;
            }
        }, method);
    }

    /** The method is called on what the provider gives at the time of each call. */
    public static InvokeMethod createInvokeMethodWithDynamicTarget(TargetProvider<?> targetProvider, Method method) {
        return new InvokeMethod(targetProvider, method);
    }

    public Method getMethod() {
        return method;
    }

    public Object invoke(Object... arguments) throws IllegalAccessException, InvocationTargetException {
        method.setAccessible(true);
        return method.invoke(targetProvider.getTarget(), arguments);
    }
}
