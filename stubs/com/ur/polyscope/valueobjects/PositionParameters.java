// Stand-in for the host program: a pose with the joint positions near it and the TCP offset; the URCap API's PositionParameters.
package com.ur.polyscope.valueobjects;

import com.ur.urcap.api.domain.value.jointposition.JointPositions;

public final class PositionParameters extends ValueParts implements com.ur.urcap.api.domain.value.robotposition.PositionParameters {

    public PositionParameters(com.ur.urcap.api.domain.value.Pose pose, JointPositions qNear,
            com.ur.urcap.api.domain.value.Pose tcpOffset) {
        super(pose, qNear, tcpOffset);
    }
}
