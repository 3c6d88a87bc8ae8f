// Stand-in for the host program: the robot device, a real robot or the simulator as the host is started.
package com.ur.polyscope.simulation;

public class RobotDeviceService {

    private final boolean real;

    public RobotDeviceService(boolean real) {
        this.real = real;
    }

    public boolean isReal() {
        return real;
    }
}
