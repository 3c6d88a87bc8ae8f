// Stand-in for the host program: the host's icons; blank images of their size, each described by its name.
package com.ur.resources;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class ImageResource {

    private ImageResource() {
    }

    public static Icon restart24x24() {
        return blank("restart24x24", 24);
    }

    public static Icon blank1x24() {
        return new ImageIcon(new BufferedImage(1, 24, BufferedImage.TYPE_INT_ARGB), "blank1x24");
    }

    public static Icon gtkAdd() {
        return blank("gtkAdd", 24);
    }

    public static Icon gtkRemove() {
        return blank("gtkRemove", 24);
    }

    public static Icon urcapSetupScreenRestart() {
        return blank("urcapSetupScreenRestart", 16);
    }

    public static Icon urcapSetupScreenOk() {
        return blank("urcapSetupScreenOk", 16);
    }

    public static Icon urcapSetupScreenWarning() {
        return blank("urcapSetupScreenWarning", 16);
    }

    public static Icon urcapSetupScreenOkInactive() {
        return blank("urcapSetupScreenOkInactive", 16);
    }

    public static Icon inactiveUrCap() {
        return blank("inactiveUrCap", 16);
    }

    /**
     * Each icon here is a fully transparent image of the given size, with the name only as its
     * description, not the host's real picture.
     */
    private static Icon blank(String name, int size) {
        return new ImageIcon(new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB), name);
    }
}
