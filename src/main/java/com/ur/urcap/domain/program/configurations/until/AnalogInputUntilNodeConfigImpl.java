/*
 * Holds a fixed until-condition on an analog input: which input, how it is compared, and the
 * threshold as either a current or a voltage. The choice of unit is made only by which of the two
 * constructors is called. Each constructor nulls the other threshold field, so callers tell the
 * kinds apart by which getter returns non-null.
 */
package com.ur.urcap.domain.program.configurations.until;

import com.ur.urcap.api.domain.io.AnalogIO;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.CompareOperator;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.AnalogInputUntilNodeConfig;
import com.ur.urcap.api.domain.value.simple.Current;
import com.ur.urcap.api.domain.value.simple.Voltage;

/**
 * Immutable analog until-condition: the input is compared with a current or with a voltage; the
 * getter of the other one returns null.
 */
public class AnalogInputUntilNodeConfigImpl implements AnalogInputUntilNodeConfig {

    private final AnalogIO input;
    private final CompareOperator compareOperator;
    private final Current current;
    private final Voltage voltage;

    /**
     * Current threshold; if the current passed in is itself null, both thresholds read null.
     */
    public AnalogInputUntilNodeConfigImpl(AnalogIO input, CompareOperator compareOperator, Current current) {
        this.input = input;
        this.compareOperator = compareOperator;
        this.current = current;
        this.voltage = null;
    }

    public AnalogInputUntilNodeConfigImpl(AnalogIO input, CompareOperator compareOperator, Voltage voltage) {
        this.input = input;
        this.compareOperator = compareOperator;
        this.current = null;
        this.voltage = voltage;
    }

    /**
     * The config type only says that an IO input is used; getType narrows it to analog.
     */
    @Override
    public ConfigType getConfigType() {
        return ConfigType.IO_INPUT;
    }

    @Override
    public SelectionType getType() {
        return SelectionType.ANALOG_INPUT;
    }

    @Override
    public AnalogIO getInput() {
        return input;
    }

    @Override
    public CompareOperator getCompareOperator() {
        return compareOperator;
    }

    @Override
    public Current getCurrent() {
        return current;
    }

    @Override
    public Voltage getVoltage() {
        return voltage;
    }
}
