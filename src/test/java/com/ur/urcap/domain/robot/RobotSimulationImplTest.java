/*
 * Checks that the simulation wrapper reports a real robot exactly when its RobotDeviceService was
 * built with true.
 */
package com.ur.urcap.domain.robot;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.simulation.RobotDeviceService;

import org.junit.Test;

public class RobotSimulationImplTest {

    @Test
    public void theRobotIsRealOrSimulatedAsTheHostsRobotDeviceIs() {
        assertTrue(new RobotSimulationImpl(new RobotDeviceService(true)).isRealRobot());
        assertFalse(new RobotSimulationImpl(new RobotDeviceService(false)).isRealRobot());
    }
}
