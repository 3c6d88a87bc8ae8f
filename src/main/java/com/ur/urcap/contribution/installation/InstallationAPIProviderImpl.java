/*
 * Hands the system, user interface and installation APIs to installation node services. One
 * injected instance holds the three objects it was built with, and each getter returns that same
 * object on every call, so all callers share them.
 */
package com.ur.urcap.contribution.installation;

import com.ur.urcap.api.contribution.installation.InstallationAPIProvider;
import com.ur.urcap.api.domain.InstallationAPI;
import com.ur.urcap.api.domain.SystemAPI;
import com.ur.urcap.api.domain.UserInterfaceAPI;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class InstallationAPIProviderImpl implements InstallationAPIProvider {
    private final SystemAPI systemAPI;
    private final UserInterfaceAPI userInterfaceAPI;
    private final InstallationAPI installationAPI;

    /**
     * The injector supplies all three APIs at construction. The fields are final and are never
     * reassigned, so the getters cannot return anything else later.
     */
    @Inject
    public InstallationAPIProviderImpl(SystemAPI systemAPI, UserInterfaceAPI userInterfaceAPI, InstallationAPI installationAPI) {
        this.systemAPI = systemAPI;
        this.userInterfaceAPI = userInterfaceAPI;
        this.installationAPI = installationAPI;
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
    public InstallationAPI getInstallationAPI() {
        return installationAPI;
    }
}
