// Stand-in for the host program: the six joint angles (rad) of the robot; it is the URCap API's JointPositions.
package com.ur.polyscope.valueobjects;

public final class JointPositions extends ValueParts implements com.ur.urcap.api.domain.value.jointposition.JointPositions {

    JointPositions(double base, double shoulder, double elbow, double wrist1, double wrist2, double wrist3) {
        super(base, shoulder, elbow, wrist1, wrist2, wrist3);
    }
}
