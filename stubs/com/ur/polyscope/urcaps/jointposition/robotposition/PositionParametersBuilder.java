// Stand-in for the host program: builds the URCap API's position parameters of a pose.
package com.ur.polyscope.urcaps.jointposition.robotposition;

import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.jointposition.JointPositions;
import com.ur.urcap.api.domain.value.robotposition.PositionParameters;

public class PositionParametersBuilder {

    private JointPositions qNear;
    private Pose tcpOffset;

    public PositionParametersBuilder setQNear(JointPositions qNear) {
        this.qNear = qNear;
        return this;
    }

    public PositionParametersBuilder setTCPOffset(Pose tcpOffset) {
        this.tcpOffset = tcpOffset;
        return this;
    }

    public PositionParameters build(Pose pose) {
        return new com.ur.polyscope.valueobjects.PositionParameters(pose, qNear, tcpOffset);
    }
}
