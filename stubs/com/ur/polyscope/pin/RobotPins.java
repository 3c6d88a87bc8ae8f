// Stand-in for the host program: the robot's IO device, in memory; the host creates it with the robot's pin counts.
package com.ur.polyscope.pin;

import java.util.ArrayList;
import java.util.List;

public class RobotPins {

    private final List<Pin> pins = new ArrayList<Pin>();
    private final List<Register<Boolean>> booleanRegisters = new ArrayList<Register<Boolean>>();
    private final List<Register<Integer>> integerRegisters = new ArrayList<Register<Integer>>();
    private final List<Register<Float>> floatRegisters = new ArrayList<Register<Float>>();

    public RobotPins(int digitalPins, int analogPins, int toolDigitalPins, int toolAnalogInputs, int registers) {
        for (boolean input : new boolean[] {true, false}) {
            String direction = input ? "in" : "out";
            for (int i = 0; i < digitalPins; i++) {
                pins.add(new Pin("digital_" + direction + "[" + i + "]", input, false, false));
            }
            for (int i = 0; i < analogPins; i++) {
                pins.add(new Pin("analog_" + direction + "[" + i + "]", input, true, false));
            }
            for (int i = 0; i < toolDigitalPins; i++) {
                pins.add(new Pin("tool_" + direction + "[" + i + "]", input, false, true));
            }
            for (int i = 0; i < registers; i++) {
                booleanRegisters.add(new Register<Boolean>(direction + "put_bool_register[" + i + "]", input));
                integerRegisters.add(new Register<Integer>(direction + "put_int_register[" + i + "]", input));
                floatRegisters.add(new Register<Float>(direction + "put_float_register[" + i + "]", input));
            }
        }
        for (int i = 0; i < toolAnalogInputs; i++) {
            pins.add(new Pin("tool_analog_in[" + i + "]", true, true, true));
        }
    }

    public List<Pin> getPins() {
        return pins;
    }

    public List<Register<Boolean>> getBooleanRegisters() {
        return booleanRegisters;
    }

    public List<Register<Integer>> getIntegerRegisters() {
        return integerRegisters;
    }

    public List<Register<Float>> getFloatRegisters() {
        return floatRegisters;
    }
}
