// Stand-in for the host program: what a ServicesBinder binds: implementations, instances, extension points
// (every object bound to an extension point is in the Set<T> injected for it), providers and static members.
package com.ur.injection;

import javax.inject.Provider;

public interface Binder {

    <T> void bindClass(Class<T> type, Class<? extends T> implementation);

    <T> void bindInstance(Class<T> type, T instance);

    <T> void bindToExtensionPoint(Class<T> extensionPoint, Class<? extends T> implementation);

    <T> void bindToExtensionPoint(Class<T> extensionPoint, T instance);

    <T> void bindProvider(Class<T> type, Provider<? extends T> provider);

    <T> void bindProvider(Class<T> type, Class<? extends Provider<? extends T>> providerClass);

    void requestStaticBinding(Class<?> type);
}
