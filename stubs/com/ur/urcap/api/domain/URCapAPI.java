// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain;

import com.ur.urcap.api.domain.feature.FeatureModel;
import com.ur.urcap.api.domain.io.IOModel;

public interface URCapAPI extends ProgramAPI, InstallationAPI, SystemAPI, UserInterfaceAPI {
    @Deprecated
    IOModel getIOs();

    @Deprecated
    FeatureModel getFeatures();
}
