package com.ur.urcap.exception;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

/**
 * Keys of URCap calls that failed recently, each kept for a given time, so that a call failing on
 * every repaint does not raise a dialog each time.
 */
@Singleton
public class MisbehavingMethods {
    private final Map<String, Long> mutedUntil = new ConcurrentHashMap<String, Long>();

    public boolean isMisbehaving(String key) {
        Long until = mutedUntil.get(key);
        return until != null && System.nanoTime() - until < 0;
    }

    public void markThisAsMisbehaving(String key, long amount, TimeUnit unit) {
        mutedUntil.put(key, System.nanoTime() + unit.toNanos(amount));
    }
}
