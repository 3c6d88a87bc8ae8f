// Stand-in for the host program: the robot as the controller reports it: running or not, tool pose, TCP offset and joints.
package com.ur.monitor.model;

public class RobotState {

    private final boolean running;
    private final Pose6d toolPose;
    private final Pose6d tcpOffset;
    private final JointPositionVector joints;

    public RobotState(boolean running, Pose6d toolPose, Pose6d tcpOffset, JointPositionVector joints) {
        this.running = running;
        this.toolPose = toolPose;
        this.tcpOffset = tcpOffset;
        this.joints = joints;
    }

    public boolean isRunning() {
        return running;
    }

    public Pose6d getToolPose() {
        return toolPose;
    }

    public Pose6d getTcpOffset() {
        return tcpOffset;
    }

    public JointPositionVector getJoints() {
        return joints;
    }
}
