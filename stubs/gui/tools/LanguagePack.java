// Stand-in for the host program: the language pack, English only.
package gui.tools;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;

public final class LanguagePack {

    private static final TextResource TEXT_RESOURCE = new TextResource();

    private LanguagePack() {
    }

    public static TextResource getTextResource() {
        return TEXT_RESOURCE;
    }

    public static CommandNamesResource getCommandNamesResource() {
        return new CommandNamesResource();
    }
}
