// Stand-in for the host program: the English names of program commands.
package com.ur.i18n;

public class CommandNamesResource {

    public String viaPointVariableName() {
        return "ViaPoint";
    }

    public String endPointVariableName() {
        return "EndPoint";
    }
}
