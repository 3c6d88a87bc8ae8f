// Stand-in for the host program: a method called by reflection on its target object.
package com.ur.bean;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class InvokeMethod {

    private final Object target;
    private final Method method;

    private InvokeMethod(Object target, Method method) {
        this.target = target;
        this.method = method;
    }

    public static InvokeMethod createInvokeMethodWithFixedTarget(Object target, Method method) {
        return new InvokeMethod(target, method);
    }

    public Method getMethod() {
        return method;
    }

    public Object invoke(Object... arguments) throws IllegalAccessException, InvocationTargetException {
        method.setAccessible(true);
        return method.invoke(target, arguments);
    }
}
