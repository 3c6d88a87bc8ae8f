// Stand-in for the host program: creates the pose and joint position value objects (kept in m and rad).
package com.ur.polyscope.valueobjects;

import com.ur.urcap.api.domain.value.PoseFactory;
import com.ur.urcap.api.domain.value.jointposition.JointPositionFactory;

/**
 * Builds host Pose and JointPositions objects for the URCap factory interfaces, converting each
 * length to metres and each angle to radians before storing it.
 */
public class PositionFactories implements PoseFactory, JointPositionFactory {

    private static final com.ur.urcap.api.domain.value.simple.Length.Unit M = com.ur.urcap.api.domain.value.simple.Length.Unit.M;
    private static final com.ur.urcap.api.domain.value.simple.Angle.Unit RAD = com.ur.urcap.api.domain.value.simple.Angle.Unit.RAD;

    @Override
    public com.ur.urcap.api.domain.value.Pose createPose(double x, double y, double z, double rx, double ry, double rz,
            com.ur.urcap.api.domain.value.simple.Length.Unit lengthUnit, com.ur.urcap.api.domain.value.simple.Angle.Unit angleUnit) {
        return new Pose(new Length(x, lengthUnit).getAs(M), new Length(y, lengthUnit).getAs(M), new Length(z, lengthUnit).getAs(M),
                new Angle(rx, angleUnit).getAs(RAD), new Angle(ry, angleUnit).getAs(RAD), new Angle(rz, angleUnit).getAs(RAD));
    }

    @Override
    public com.ur.urcap.api.domain.value.jointposition.JointPositions createJointPositions(double base, double shoulder,
            double elbow, double wrist1, double wrist2, double wrist3, com.ur.urcap.api.domain.value.simple.Angle.Unit unit) {
        return new JointPositions(new Angle(base, unit).getAs(RAD), new Angle(shoulder, unit).getAs(RAD), new Angle(elbow, unit).getAs(RAD),
                new Angle(wrist1, unit).getAs(RAD), new Angle(wrist2, unit).getAs(RAD), new Angle(wrist3, unit).getAs(RAD));
    }
}
