// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.contribution.installation;

import com.ur.urcap.api.domain.InstallationAPI;
import com.ur.urcap.api.domain.SystemAPI;
import com.ur.urcap.api.domain.UserInterfaceAPI;

public interface InstallationAPIProvider {
    SystemAPI getSystemAPI();

    UserInterfaceAPI getUserInterfaceAPI();

    InstallationAPI getInstallationAPI();
}
