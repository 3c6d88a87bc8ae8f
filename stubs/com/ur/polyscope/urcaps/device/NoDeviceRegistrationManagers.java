// Stand-in for the host program: the device registration managers of the robot: it has no devices, so none.
package com.ur.polyscope.urcaps.device;

public class NoDeviceRegistrationManagers implements URCapDeviceRegistrationManagerProvider {

    @Override
    public Object get(Class<?> registrationManagerClass, Class<?> serviceClass) {
        throw new IllegalArgumentException("This robot has no device for " + registrationManagerClass.getName());
    }
}
