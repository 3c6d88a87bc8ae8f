// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.value.simple;

public interface AngularAcceleration {
    enum Unit { RAD_S2, DEG_S2 }

    double getAs(Unit unit);
}
