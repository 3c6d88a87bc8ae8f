package com.ur.urcap.domain.program.configurations.waitnode;

import com.ur.urcap.api.domain.io.DigitalIO;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waitnode.DigitalInput;

/**
 * The digital input a wait node waits on, resolved to an IO of the robot.
 */
public class DigitalInputImpl implements DigitalInput {

    private final DigitalIO input;

    public DigitalInputImpl(DigitalIO input) {
        this.input = input;
    }

    @Override
    public DigitalIO getInput() {
        return input;
    }

    @Override
    public SelectionType getType() {
        return SelectionType.DIGITAL_INPUT;
    }
}
