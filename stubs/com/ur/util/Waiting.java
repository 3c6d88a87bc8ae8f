// Stand-in for the host program: waits, polling, until something happens or the time is up.
package com.ur.util;

import java.util.concurrent.TimeUnit;

public final class Waiting {

    private Waiting() {
    }

    public interface ItHappens {
        boolean itHappened();
    }

    public static boolean until(ItHappens condition, long time, TimeUnit unit) {
        long end = System.nanoTime() + unit.toNanos(time);
        while (!condition.itHappened()) {
            if (System.nanoTime() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }
}
