// Stand-in for the host program: the robot's type (a device, set by the host from its settings).
package com.ur.polyscope.robot.configuration.urcap;

import com.ur.urcap.api.domain.robot.RobotModel;

public class URCapRobotTypeProvider {

    private final RobotModel.RobotType robotType;

    public URCapRobotTypeProvider(RobotModel.RobotType robotType) {
        this.robotType = robotType;
    }

    public RobotModel.RobotType getRobotType() {
        return robotType;
    }
}
