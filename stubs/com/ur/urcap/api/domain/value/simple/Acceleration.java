// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.value.simple;

public interface Acceleration {
    enum Unit { M_S2, MM_S2 }

    double getAs(Unit unit);
}
