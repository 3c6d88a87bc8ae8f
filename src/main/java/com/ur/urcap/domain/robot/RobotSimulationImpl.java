/*
 * Answers whether the program runs on a real robot or a simulation by delegating to the injected
 * device service's isReal check, with no state of its own.
 */
package com.ur.urcap.domain.robot;

import com.ur.polyscope.simulation.RobotDeviceService;
import com.ur.urcap.api.domain.robot.RobotSimulation;

import javax.inject.Inject;

public class RobotSimulationImpl implements RobotSimulation {
    private final RobotDeviceService robotDeviceService;

    @Inject
    public RobotSimulationImpl(final RobotDeviceService robotDeviceService) {
        this.robotDeviceService = robotDeviceService;
    }

    @Override
    public boolean isRealRobot() {
        return robotDeviceService.isReal();
    }
}
