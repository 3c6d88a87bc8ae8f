// Stand-in for the host program: Swing helpers.
package com.ur.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;

public final class SwingUtil {

    private SwingUtil() {
    }

    public static boolean isUiOrEventThread() {
        return EventQueue.isDispatchThread();
    }

    /** A task run on the UI thread was interrupted; the cause tells why. */
    public static class InvocationWasInterrupted extends RuntimeException {
    }

    public static void invokeLater(Runnable runnable) {
        EventQueue.invokeLater(runnable);
    }

    /** Every component below the given one (not itself) that is of the given type, in a list the caller may change. */
    public static List<Component> getAllComponents(Component root, Class<?> type) {
        List<Component> found = new ArrayList<Component>();
        if (root instanceof Container) {
            for (Component each : ((Container) root).getComponents()) {
                if (type.isInstance(each)) {
                    found.add(each);
                }
                found.addAll(getAllComponents(each, type));
            }
        }
        return found;
    }
}
