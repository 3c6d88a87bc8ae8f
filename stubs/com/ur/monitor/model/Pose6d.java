// Stand-in for the host program: a pose as the controller reports it (m, rad).
package com.ur.monitor.model;

public class Pose6d {

    private final double x;
    private final double y;
    private final double z;
    private final double rx;
    private final double ry;
    private final double rz;

    public Pose6d(double x, double y, double z, double rx, double ry, double rz) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.rx = rx;
        this.ry = ry;
        this.rz = rz;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public double getRX() {
        return rx;
    }

    public double getRY() {
        return ry;
    }

    public double getRZ() {
        return rz;
    }
}
