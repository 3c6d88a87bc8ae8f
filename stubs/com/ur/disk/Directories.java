// Stand-in for the host program: the host's folders, in the user's home folder (user.home).
package com.ur.disk;

import java.io.File;

public final class Directories {

    private Directories() {
    }

    public static File urcontrol() {
        return new File(System.getProperty("user.home"), ".urcontrol");
    }

    public static File programs() {
        return new File(System.getProperty("user.home"), "programs");
    }
}
