/*
 * Presents the host's pins and registers to plug-ins as IO objects. The no-argument getIOs wraps
 * each pin as analog or digital and as tool or standard, then appends boolean, integer and float
 * registers in that order. The filter and class overloads each call it and keep the matching
 * entries in that order. Nothing is cached, so every call reflects the pins as they are at that
 * moment.
 */
package com.ur.urcap.installation.io;

import com.ur.polyscope.pin.Pin;
import com.ur.polyscope.pin.Register;
import com.ur.polyscope.pin.RobotPins;
import com.ur.polyscope.pin.urcaps.IOImpl;
import com.ur.urcap.api.domain.io.AnalogIO;
import com.ur.urcap.api.domain.io.BooleanRegister;
import com.ur.urcap.api.domain.io.DigitalIO;
import com.ur.urcap.api.domain.io.FloatRegister;
import com.ur.urcap.api.domain.io.IO;
import com.ur.urcap.api.domain.io.IOModel;
import com.ur.urcap.api.domain.io.IntegerRegister;
import com.ur.urcap.api.domain.util.Filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

/**
 * Gives plug-ins the robot's IOs, registers included, as the host's pins are at the time of the call.
 */
public class IOModelImpl implements IOModel {

    private final RobotPins robotPins;

    @Inject
    public IOModelImpl(RobotPins robotPins) {
        this.robotPins = robotPins;
    }

    @Override
    public Collection<IO> getIOs() {
        // New wrappers on every call, so IO objects differ between calls.
        List<IO> ios = new ArrayList<IO>();
        for (Pin pin : robotPins.getPins()) {
            // A tool pin gets TOOL; every other pin, whatever it is, gets STANDARD.
            IO.InterfaceType interfaceType = pin.isTool() ? IO.InterfaceType.TOOL : IO.InterfaceType.STANDARD;
            // Any pin that does not report analog is wrapped as digital, so no pin is left out.
            ios.add(pin.isAnalog() ? new AnalogIOImpl(pin, interfaceType) : new DigitalIOImpl(pin, interfaceType));
        }
        // Registers always follow all the pins, grouped by kind: boolean first, then integer, then
        // float.
        for (Register<Boolean> register : robotPins.getBooleanRegisters()) {
            ios.add(new BooleanRegisterImpl(register));
        }
        for (Register<Integer> register : robotPins.getIntegerRegisters()) {
            ios.add(new IntegerRegisterImpl(register));
        }
        for (Register<Float> register : robotPins.getFloatRegisters()) {
            ios.add(new FloatRegisterImpl(register));
        }
        return ios;
    }

    @Override
    public Collection<IO> getIOs(Filter<IO> filter) {
        List<IO> ios = new ArrayList<IO>();
        // The filter sees freshly made wrappers, and the accepted ones keep their place in the
        // full list.
        for (IO io : getIOs()) {
            if (filter.accept(io)) {
                ios.add(io);
            }
        }
        return ios;
    }

    @Override
    public <T extends IO> Collection<T> getIOs(Class<T> ioClass) {
        List<T> ios = new ArrayList<T>();
        for (IO io : getIOs()) {
            // isInstance also matches subtypes, so IO.class keeps every entry; the cast cannot
            // fail once isInstance has passed.
            if (ioClass.isInstance(io)) {
                ios.add(ioClass.cast(io));
            }
        }
        return ios;
    }

    /**
     * The wrappers only fix the IO type and interface type; all other behaviour comes from the
     * base class.
     */
    private static class DigitalIOImpl extends IOImpl implements DigitalIO {
        DigitalIOImpl(Pin pin, IO.InterfaceType interfaceType) {
            super(pin, IO.IOType.DIGITAL, interfaceType);
        }
    }

    private static class AnalogIOImpl extends IOImpl implements AnalogIO {
        AnalogIOImpl(Pin pin, IO.InterfaceType interfaceType) {
            super(pin, IO.IOType.ANALOG, interfaceType);
        }
    }

    /** A boolean register holds what a digital pin holds, so its type is DIGITAL. */
    private static class BooleanRegisterImpl extends RegisterImpl<Boolean> implements BooleanRegister {
        BooleanRegisterImpl(Register<Boolean> register) {
            super(register, IO.IOType.DIGITAL, IO.InterfaceType.REGISTER);
        }
    }

    /**
     * Integer registers report the INTEGER type, not DIGITAL or ANALOG.
     */
    private static class IntegerRegisterImpl extends RegisterImpl<Integer> implements IntegerRegister {
        IntegerRegisterImpl(Register<Integer> register) {
            super(register, IO.IOType.INTEGER, IO.InterfaceType.REGISTER);
        }
    }

    /**
     * Float registers report the FLOAT type.
     */
    private static class FloatRegisterImpl extends RegisterImpl<Float> implements FloatRegister {
        FloatRegisterImpl(Register<Float> register) {
            super(register, IO.IOType.FLOAT, IO.InterfaceType.REGISTER);
        }
    }
}
