// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.robot;

public interface RobotModel {
    enum RobotType {
        PAYLOAD_3KG, PAYLOAD_5KG, PAYLOAD_10KG, PAYLOAD_16KG
    }

    enum RobotSeries {
        CB3, E_SERIES
    }

    RobotType getRobotType();

    RobotSeries getRobotSeries();

    String getSerialNumber();
}
