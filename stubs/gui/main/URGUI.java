// Stand-in for the host program: the main window; the launcher marks it initialized once it is up.
package gui.main;

public class URGUI {

    private static volatile boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setInitialized() {
        initialized = true;
    }
}
