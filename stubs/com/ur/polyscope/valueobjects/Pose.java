// Stand-in for the host program: a pose value object (position in m, rotation vector in rad); it is the URCap API's Pose.
package com.ur.polyscope.valueobjects;

public final class Pose extends ValueParts implements com.ur.urcap.api.domain.value.Pose {

    Pose(double x, double y, double z, double rx, double ry, double rz) {
        super(x, y, z, rx, ry, rz);
    }
}
