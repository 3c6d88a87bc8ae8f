/*
 * Pairs a digital input selection with the boolean a wait node waits for, both fixed at
 * construction.
 */
package com.ur.urcap.domain.program.configurations.waitnode;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waitnode.DigitalInputSelection;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waitnode.DigitalInputWaitNodeConfig;

/**
 * Wait until a digital input has a value; the input is resolved or not.
 */
public class DigitalInputWaitNodeConfigImpl implements DigitalInputWaitNodeConfig {

    private final DigitalInputSelection inputSelection;
    /**
     * The boolean the input must read for the wait to end.
     */
    private final boolean valueToWaitFor;

    public DigitalInputWaitNodeConfigImpl(DigitalInputSelection inputSelection, boolean valueToWaitFor) {
        this.inputSelection = inputSelection;
        this.valueToWaitFor = valueToWaitFor;
    }

    @Override
    public DigitalInputSelection getInputSelection() {
        return inputSelection;
    }

    @Override
    public boolean getValueToWaitFor() {
        return valueToWaitFor;
    }

    /**
     * The config type names the digital-input kind whatever the selection holds.
     */
    @Override
    public ConfigType getConfigType() {
        return ConfigType.DIGITAL_INPUT;
    }
}
