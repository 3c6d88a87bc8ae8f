// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin.configurations.forcenode;

import com.ur.urcap.api.domain.value.simple.Angle;

public interface NonCompliantRotationalAxisLimit extends RotationalAxisSettings {
    Angle getAngularDeviationLimit();
}
