// Stand-in for the host program: the robot's serial number.
package com.ur.polyscope.robot.configuration.robotidentification;

public class SerialNumber {

    private final String serialNumber;

    public SerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
