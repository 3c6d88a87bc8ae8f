// Stand-in for the host program: a robot pin seen as a URCap API IO.
package com.ur.polyscope.pin.urcaps;

import com.ur.polyscope.pin.Pin;
import com.ur.urcap.api.domain.io.IO;

public abstract class IOImpl implements IO {

    private final Pin pin;
    private final IOType ioType;
    private final InterfaceType interfaceType;

    protected IOImpl(Pin pin, IOType ioType, InterfaceType interfaceType) {
        this.pin = pin;
        this.ioType = ioType;
        this.interfaceType = interfaceType;
    }

    public Pin getPin() {
        return pin;
    }

    @Override
    public boolean isInput() {
        return pin.isInput();
    }

    @Override
    public String getName() {
        return pin.getName();
    }

    @Override
    public IOType getType() {
        return ioType;
    }

    @Override
    public InterfaceType getInterfaceType() {
        return interfaceType;
    }
}
