// Stand-in for the host program: the device managers the host offers URCaps; this host offers none.
package com.ur.polyscope.urcaps.device;

import com.ur.urcap.api.domain.device.DeviceManager;

import javax.inject.Singleton;

@Singleton
public class DeviceManagerProvider {

    public DeviceManager get(Class<?> type) {
        return null;
    }
}
