// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode;

public interface DirectionAxis extends DirectionSelection {
    enum Axis { X_PLUS, X_MINUS, Y_PLUS, Y_MINUS, Z_PLUS, Z_MINUS }

    Axis getAxis();
}
