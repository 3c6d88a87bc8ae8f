/*
 * Adapts a PolyScope pin register holding values of type T to the URCap Register API, reusing
 * IOImpl for IO handling.
 */
package com.ur.urcap.installation.io;

import com.ur.polyscope.pin.urcaps.IOImpl;
import com.ur.urcap.api.domain.io.IO;
import com.ur.urcap.api.domain.io.Register;

public abstract class RegisterImpl<T> extends IOImpl implements Register {

    public RegisterImpl(com.ur.polyscope.pin.Register<T> register, IO.IOType ioType, IO.InterfaceType interfaceType) {
        super(register, ioType, interfaceType);
    }

    @Override
    public String getValueStr() {
        // Always returns an empty string here; subclasses can override it.
        return "";
    }

}
