/*
 * Wait-node configuration for a time wait. The Time given to the constructor is stored as is and
 * returned by getTime, and getConfigType always reports TIME.
 */
package com.ur.urcap.domain.program.configurations.waitnode;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waitnode.TimeWaitNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waitnode.WaitNodeConfig;
import com.ur.urcap.api.domain.value.simple.Time;

public class TimeWaitNodeConfigImpl implements TimeWaitNodeConfig {

    private final Time time;

    public TimeWaitNodeConfigImpl(Time validTime) {
        this.time = validTime;
    }

    @Override
    public Time getTime() {
        return time;
    }

    @Override
    public ConfigType getConfigType() {
        return WaitNodeConfig.ConfigType.TIME;
    }
}
