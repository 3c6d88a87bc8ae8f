/*
 * Singleton that receives the system, user interface and program APIs by constructor injection and
 * returns each one unchanged from its getter, so every caller of the shared instance sees the same
 * three objects.
 */
package com.ur.urcap.contribution.program;

import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.domain.ProgramAPI;
import com.ur.urcap.api.domain.SystemAPI;
import com.ur.urcap.api.domain.UserInterfaceAPI;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ProgramAPIProviderImpl implements ProgramAPIProvider {

    private final SystemAPI systemAPI;
    private final UserInterfaceAPI userInterfaceAPI;
    private final ProgramAPI programAPI;

    @Inject
    public ProgramAPIProviderImpl(SystemAPI systemAPI, UserInterfaceAPI userInterfaceAPI, ProgramAPI programAPI) {
        this.systemAPI = systemAPI;
        this.userInterfaceAPI = userInterfaceAPI;
        this.programAPI = programAPI;
    }

    @Override
    public SystemAPI getSystemAPI() {
        return systemAPI;
    }

    @Override
    public UserInterfaceAPI getUserInterfaceAPI() {
        return userInterfaceAPI;
    }

    @Override
    public ProgramAPI getProgramAPI() {
        return programAPI;
    }
}
