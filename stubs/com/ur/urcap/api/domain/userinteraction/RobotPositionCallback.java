// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.userinteraction;

import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.jointposition.JointPositions;

public interface RobotPositionCallback {
    void onOk(Pose pose, JointPositions jointPositions);

    void onCancel();
}
