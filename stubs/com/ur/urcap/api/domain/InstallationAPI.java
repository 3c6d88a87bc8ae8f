// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain;

import com.ur.urcap.api.domain.device.DeviceManager;
import com.ur.urcap.api.domain.feature.FeatureContributionModel;
import com.ur.urcap.api.domain.resource.ControllableResourceModel;
import com.ur.urcap.api.domain.resource.ResourceModel;
import com.ur.urcap.api.domain.tcp.TCPContributionModel;

public interface InstallationAPI extends ApplicationAPI {
    TCPContributionModel getTCPContributionModel();

    FeatureContributionModel getFeatureContributionModel();

    ResourceModel getResourceModel();

    ControllableResourceModel getControllableResourceModel();

    <T extends DeviceManager> T getDeviceManager(Class<T> deviceManagerClass);
}
