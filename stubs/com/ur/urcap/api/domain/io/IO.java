// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.io;

public interface IO {
    enum IOType { DIGITAL, ANALOG, INTEGER, FLOAT }

    enum InterfaceType { STANDARD, TOOL, REGISTER }

    boolean isInput();

    String getName();

    IOType getType();

    InterfaceType getInterfaceType();
}
