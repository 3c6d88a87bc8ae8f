// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.userinteraction;

import com.ur.urcap.api.domain.value.robotposition.PositionParameters;

public interface RobotPositionCallback2 {
    void onOk(PositionParameters positionParameters);

    void onCancel();
}
