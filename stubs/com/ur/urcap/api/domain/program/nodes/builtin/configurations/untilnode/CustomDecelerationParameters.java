// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode;

import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.AngularAcceleration;

public interface CustomDecelerationParameters extends DecelerationParameters {
    enum Type { Unknown, Angular, Cartesian }

    Type getDecelerationType();

    AngularAcceleration getAngularDeceleration();

    Acceleration getCartesianDeceleration();
}
