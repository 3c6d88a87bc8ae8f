// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain;

import com.ur.urcap.api.domain.robot.RobotModel;
import com.ur.urcap.api.domain.robot.RobotSimulation;
import com.ur.urcap.api.domain.system.SystemSettings;
import com.ur.urcap.api.domain.system.capability.CapabilityManager;

public interface SystemAPI {
    SystemSettings getSystemSettings();

    SoftwareVersion getSoftwareVersion();

    RobotModel getRobotModel();

    RobotSimulation getRobotSimulation();

    CapabilityManager getCapabilityManager();
}
