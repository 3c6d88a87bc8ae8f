// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode;

import com.ur.urcap.api.domain.io.AnalogIO;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.CompareOperator;
import com.ur.urcap.api.domain.value.simple.Current;
import com.ur.urcap.api.domain.value.simple.Voltage;

public interface AnalogInputUntilNodeConfig extends IOInputUntilNodeConfig {
    AnalogIO getInput();

    CompareOperator getCompareOperator();

    Current getCurrent();

    Voltage getVoltage();
}
