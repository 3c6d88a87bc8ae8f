// Stand-in for the host program: Swing helpers.
package com.ur.swing;

import java.awt.EventQueue;

public final class SwingUtil {

    private SwingUtil() {
    }

    public static void invokeLater(Runnable runnable) {
        EventQueue.invokeLater(runnable);
    }
}
