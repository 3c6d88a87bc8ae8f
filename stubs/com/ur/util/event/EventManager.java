// Stand-in for the host program: listeners registered by type until their subscription is disposed.
package com.ur.util.event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

@Singleton
public class EventManager {

    private final Map<Class<?>, List<Object>> listeners = new ConcurrentHashMap<Class<?>, List<Object>>();

    public <T> Subscription addStrongListener(Class<T> type, final T listener) {
        listeners.putIfAbsent(type, new CopyOnWriteArrayList<Object>());
        final List<Object> ofType = listeners.get(type);
        ofType.add(listener);
        return new Subscription() {
            @Override
            public void dispose() {
                ofType.remove(listener);
            }
        };
    }
}
