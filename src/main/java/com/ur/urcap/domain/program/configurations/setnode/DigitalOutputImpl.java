package com.ur.urcap.domain.program.configurations.setnode;

import com.ur.urcap.api.domain.io.DigitalIO;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.setnode.DigitalOutput;

/**
 * The digital output a set node pulses, resolved to an IO of the robot.
 */
public class DigitalOutputImpl implements DigitalOutput {

    private final DigitalIO output;

    public DigitalOutputImpl(DigitalIO output) {
        this.output = output;
    }

    @Override
    public DigitalIO getOutput() {
        return output;
    }

    @Override
    public SelectionType getType() {
        return SelectionType.DIGITAL_OUTPUT;
    }
}
