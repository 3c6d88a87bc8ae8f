// Stand-in for the host program: an injector: the object bound to a type, and the objects of an extension point.
package com.ur.injection;

import java.util.Set;

public interface Builder {

    <T> T get(Class<T> type);

    <T> Set<T> getExtensions(Class<T> extensionPoint);
}
