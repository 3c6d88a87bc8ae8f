// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode;

import com.ur.urcap.api.domain.io.FloatRegister;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.CompareOperator;

public interface FloatRegisterInputUntilNodeConfig extends IOInputUntilNodeConfig {
    FloatRegister getInput();

    float getThreshold();

    CompareOperator getCompareOperator();
}
