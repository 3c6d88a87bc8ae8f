// Stand-in for the host program: the URCaps' program node services the host knows, each with its URCap's information.
package com.ur.polyscope.urcaps.device;

import com.ur.polyscope.urcaps.contributions.URCapInformation;
import com.ur.urcap.api.contribution.ProgramNodeService;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Singleton;

@Singleton
public class URCapServiceProvider {

    private final Map<Object, URCapInformation> services = new ConcurrentHashMap<Object, URCapInformation>();

    public void addProgramNodeService(ProgramNodeService service, URCapInformation information) {
        services.put(service, information);
    }

    public void addProgramNodeService(SwingProgramNodeService service, URCapInformation information) {
        services.put(service, information);
    }
}
