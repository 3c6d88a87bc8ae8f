// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.domain.feature.FeatureModel;
import com.ur.urcap.api.domain.function.FunctionModel;
import com.ur.urcap.api.domain.io.IOModel;
import com.ur.urcap.api.domain.tcp.TCPModel;
import com.ur.urcap.api.domain.value.ValueFactoryProvider;
import com.ur.urcap.api.domain.variable.VariableModel;

public interface ApplicationAPI {
    IOModel getIOModel();

    FeatureModel getFeatureModel();

    TCPModel getTCPModel();

    VariableModel getVariableModel();

    FunctionModel getFunctionModel();

    ValueFactoryProvider getValueFactoryProvider();

    <T extends InstallationNodeContribution> T getInstallationNode(Class<T> installationType);
}
