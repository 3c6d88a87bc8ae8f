// Stand-in for the host program: the identity of the robot (a device, set by the host from its settings).
package com.ur.polyscope.robot.configuration.robotidentification;

public class RobotIdentification {

    private final SerialNumber serialNumber;

    public RobotIdentification(SerialNumber serialNumber) {
        this.serialNumber = serialNumber;
    }

    public SerialNumber getSerialNumber() {
        return serialNumber;
    }
}
