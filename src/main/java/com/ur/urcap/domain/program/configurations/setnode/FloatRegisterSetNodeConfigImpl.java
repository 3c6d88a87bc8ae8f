/*
 * Pairs a float-register output selection with the number to write to it, and reports
 * FLOAT_REGISTER_OUTPUT as its config type; both parts are fixed at construction and read back
 * through the getters.
 */
package com.ur.urcap.domain.program.configurations.setnode;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.setnode.FloatRegisterOutputSelection;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.setnode.FloatRegisterOutputSetNodeConfig;

public class FloatRegisterSetNodeConfigImpl implements FloatRegisterOutputSetNodeConfig {

    private final FloatRegisterOutputSelection outputSelection;
    /**
     * Stored as a double but handed out as a float.
     */
    private final double value;

    public FloatRegisterSetNodeConfigImpl(FloatRegisterOutputSelection outputSelection, double value) {
        this.outputSelection = outputSelection;
        this.value = value;
    }

    @Override
    public ConfigType getConfigType() {
        return ConfigType.FLOAT_REGISTER_OUTPUT;
    }

    @Override
    public FloatRegisterOutputSelection getOutputSelection() {
        return outputSelection;
    }

    @Override
    public float getValueToSet() {
        // The narrowing cast rounds to the nearest float and can lose precision: 0.1 comes back as
        // about 0.100000001, and doubles beyond float range become infinity.
        return (float) value;
    }
}
