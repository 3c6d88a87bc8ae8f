// Stand-in for the host program: listeners registered by type, notified in the order they were registered.
package com.ur.util.event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventNotificationService {

    private static final Map<Class<?>, List<Object>> LISTENERS = new ConcurrentHashMap<Class<?>, List<Object>>();

    private EventNotificationService() {
    }

    public static <L> void register(Object owner, Class<L> type, L listener) {
        List<Object> listeners = LISTENERS.get(type);
        if (listeners == null) {
            LISTENERS.putIfAbsent(type, new CopyOnWriteArrayList<Object>());
            listeners = LISTENERS.get(type);
        }
        listeners.add(listener);
    }

    public static <L> void notify(Class<L> type, NotificationStrategy<L> strategy) {
        List<Object> listeners = LISTENERS.get(type);
        if (listeners != null) {
            for (Object each : listeners) {
                strategy.notify(type.cast(each));
            }
        }
    }
}
