// Stand-in for the host program: the joint angles as the controller reports them (rad, base first).
package com.ur.monitor.model;

public class JointPositionVector {

    private final double[] joints;

    public JointPositionVector(double... joints) {
        this.joints = joints.clone();
    }

    public double[] getJoints() {
        return joints.clone();
    }
}
