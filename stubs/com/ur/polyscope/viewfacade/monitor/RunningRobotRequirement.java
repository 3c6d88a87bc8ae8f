// Stand-in for the host program: the robot must run before it is moved; the user is told when it does not.
package com.ur.polyscope.viewfacade.monitor;

import com.ur.monitor.model.RobotState;
import com.ur.util.logging.Log;

import javax.inject.Inject;

public class RunningRobotRequirement {

    private final RobotState robot;

    @Inject
    public RunningRobotRequirement(RobotState robot) {
        this.robot = robot;
    }

    public boolean checkAndNotify() {
        if (!robot.isRunning()) {
            Log.warning("The robot is not running: start it first.");
        }
        return robot.isRunning();
    }
}
