// Stand-in for the host program: gives a URCap's service the registration manager it asks for (the host binds one).
package com.ur.polyscope.urcaps.device;

public interface URCapDeviceRegistrationManagerProvider {

    Object get(Class<?> registrationManagerClass, Class<?> serviceClass);
}
