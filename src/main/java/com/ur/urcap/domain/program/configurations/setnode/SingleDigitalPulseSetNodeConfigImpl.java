/*
 * Describes a single digital pulse as the digital output selection to pulse plus the pulse
 * duration as a Time. Both are set once in the constructor and read back by the getters, and
 * SINGLE_DIGITAL_PULSE is reported as the config type.
 */
package com.ur.urcap.domain.program.configurations.setnode;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.setnode.DigitalOutputSelection;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.setnode.SingleDigitalPulseSetNodeConfig;
import com.ur.urcap.api.domain.value.simple.Time;

public class SingleDigitalPulseSetNodeConfigImpl implements SingleDigitalPulseSetNodeConfig {

    private final DigitalOutputSelection digitalOutputSelection;

    private final Time pulseTime;

    public SingleDigitalPulseSetNodeConfigImpl(DigitalOutputSelection digitalOutputSelection, Time pulseTime) {
        this.digitalOutputSelection = digitalOutputSelection;
        this.pulseTime = pulseTime;
    }

    public DigitalOutputSelection getOutputSelection() {
        return digitalOutputSelection;
    }

    public Time getPulseTime() {
        return pulseTime;
    }

    public ConfigType getConfigType() {
        return ConfigType.SINGLE_DIGITAL_PULSE;
    }
}
