// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.contribution;

import com.ur.urcap.api.domain.URCapAPI;
import com.ur.urcap.api.domain.data.DataModel;

import java.io.InputStream;

public interface InstallationNodeService {
    String getTitle();

    InputStream getHTML();

    InstallationNodeContribution createInstallationNode(URCapAPI api, DataModel model);
}
