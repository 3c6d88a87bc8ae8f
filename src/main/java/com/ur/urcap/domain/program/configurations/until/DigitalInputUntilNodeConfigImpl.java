/*
 * Pairs an input with the boolean value it must reach, as the digital-input variant of an I/O
 * until configuration. Both values are fixed in the constructor and the getters return them
 * unchanged.
 */
package com.ur.urcap.domain.program.configurations.until;

import com.ur.urcap.api.domain.io.IO;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.DigitalInputUntilNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.IOInputUntilNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.UntilNodeConfig;

public class DigitalInputUntilNodeConfigImpl implements DigitalInputUntilNodeConfig {

    // Constructor

    public DigitalInputUntilNodeConfigImpl(IO io, boolean valueToProceedUntil) {
        this.io = io;
        this.valueToProceedUntil = valueToProceedUntil;
    }

    // Members

    private final boolean valueToProceedUntil;
    private final IO io;

    // DigitalInputUntilNodeConfig

    @Override
    public IO getInput() {
        return io;
    }

    @Override
    public boolean getValueToProceedUntil() {
        // The value the input is waited for, stored exactly as passed to the constructor.
        return valueToProceedUntil;
    }

    public UntilNodeConfig.ConfigType getConfigType() {
        // Reports the broad I/O-input category, and getType below narrows it to digital input.
        return UntilNodeConfig.ConfigType.IO_INPUT;
    }

    @Override
    public IOInputUntilNodeConfig.SelectionType getType() {
        return IOInputUntilNodeConfig.SelectionType.DIGITAL_INPUT;
    }
}
