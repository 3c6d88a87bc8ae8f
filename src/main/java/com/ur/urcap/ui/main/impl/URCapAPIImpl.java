/*
 * Gathers the platform's model, manager and provider objects into one injected object that
 * implements the URCap, application, program, installation, system and user-interface API
 * interfaces together, so a single instance serves wherever any of those views is asked for. The
 * constructor receives every collaborator from the dependency injector and stores it, and most
 * getters return the stored reference unchanged. System settings are fetched through a provider on
 * each request. Installation nodes are found by searching a set of contribution lookups, and
 * device managers are resolved by class through a separate provider.
 */
package com.ur.urcap.ui.main.impl;

import com.ur.polyscope.urcaps.device.DeviceManagerProvider;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.installation.InstallationAPIProvider;
import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.domain.ApplicationAPI;
import com.ur.urcap.api.domain.InstallationAPI;
import com.ur.urcap.api.domain.ProgramAPI;
import com.ur.urcap.api.domain.SoftwareVersion;
import com.ur.urcap.api.domain.SystemAPI;
import com.ur.urcap.api.domain.URCapAPI;
import com.ur.urcap.api.domain.UserInterfaceAPI;
import com.ur.urcap.api.domain.device.DeviceManager;
import com.ur.urcap.api.domain.feature.FeatureContributionModel;
import com.ur.urcap.api.domain.feature.FeatureModel;
import com.ur.urcap.api.domain.function.FunctionModel;
import com.ur.urcap.api.domain.io.IOModel;
import com.ur.urcap.api.domain.program.ProgramModel;
import com.ur.urcap.api.domain.resource.ControllableResourceModel;
import com.ur.urcap.api.domain.resource.ResourceModel;
import com.ur.urcap.api.domain.robot.RobotModel;
import com.ur.urcap.api.domain.robot.RobotSimulation;
import com.ur.urcap.api.domain.system.SystemSettings;
import com.ur.urcap.api.domain.system.capability.CapabilityManager;
import com.ur.urcap.api.domain.tcp.TCPContributionModel;
import com.ur.urcap.api.domain.tcp.TCPModel;
import com.ur.urcap.api.domain.undoredo.UndoRedoManager;
import com.ur.urcap.api.domain.userinteraction.UserInteraction;
import com.ur.urcap.api.domain.value.ValueFactoryProvider;
import com.ur.urcap.api.domain.variable.VariableModel;
import com.ur.urcap.contribution.GetContribution;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Provides access to the API components.
 *
 */
@Singleton
public class URCapAPIImpl implements URCapAPI, ApplicationAPI, ProgramAPI, InstallationAPI, SystemAPI, UserInterfaceAPI {

    /**
     * References to the injected collaborators, written only in the constructor; each plain getter
     * below returns one of these as received, with no wrapping in this class.
     */
    private final IOModel ioModel;
    private final FeatureModel featureModel;
    private final FunctionModel functionModel;
    private final ProgramModel programModel;
    private final ValueFactoryProvider valueFactoryProvider;
    private final RobotModel robotModel;
    /**
     * Kept as a Provider rather than a SystemSettings instance, so the settings object is asked
     * for each time getSystemSettings runs instead of being fixed when this singleton is built.
     */
    private final Provider<SystemSettings> systemSettingsProvider;
    private final VariableModel variableModel;
    private final UserInteraction userInteraction;
    private final UndoRedoManager undoRedoManager;
    final private InstallationAPIProvider installationAPIProvider;
    final private ProgramAPIProvider programAPIProvider;
    private final TCPModel tcpModel;
    private final TCPContributionModel tcpContributionModel;
    private final RobotSimulation robotSimulation;
    private final ResourceModel resourceModel;
    private final ControllableResourceModel controllableResourceModel;
    private final CapabilityManager capabilityManager;
    /**
     * Searched in iteration order by getInstallationNode; the first lookup that yields a non-null
     * contribution decides the result.
     */
    private Set<GetContribution> getContributionSet;
    private SoftwareVersion softwareVersion;
    private final DeviceManagerProvider deviceManagerProvider;
    private FeatureContributionModel featureContributionModel;

    @Inject
    public URCapAPIImpl(IOModel ioModel,
                        FeatureModel featureModel,
                        FunctionModel functionModel,
                        ProgramModel programModel,
                        ValueFactoryProvider valueFactoryProvider,
                        RobotModel robotModel,
                        VariableModel variableModel,
                        Set<GetContribution> getContributionSet,
                        Provider<SystemSettings> systemSettingsProvider,
                        UserInteraction userInteraction,
                        UndoRedoManager undoRedoManager,
                        InstallationAPIProvider installationAPIProvider,
                        ProgramAPIProvider programAPIProvider,
                        TCPModel tcpModel,
                        TCPContributionModel tcpContributionModel,
                        RobotSimulation robotSimulation,
                        ResourceModel resourceModel,
                        ControllableResourceModel controllableResourceModel,
                        CapabilityManager capabilityManager,
                        SoftwareVersion softwareVersion,
                        DeviceManagerProvider deviceManagerProvider,
                        FeatureContributionModel featureContributionModel) {

        this.ioModel = ioModel;
        this.featureModel = featureModel;
        this.functionModel = functionModel;
        this.programModel = programModel;
        this.valueFactoryProvider = valueFactoryProvider;
        this.robotModel = robotModel;
        this.variableModel = variableModel;
        this.getContributionSet = getContributionSet;
        this.systemSettingsProvider = systemSettingsProvider;
        this.userInteraction = userInteraction;
        this.undoRedoManager = undoRedoManager;
        this.installationAPIProvider = installationAPIProvider;
        this.programAPIProvider = programAPIProvider;
        this.tcpModel = tcpModel;
        this.tcpContributionModel = tcpContributionModel;
        this.robotSimulation = robotSimulation;
        this.controllableResourceModel = controllableResourceModel;
        this.resourceModel = resourceModel;
        this.capabilityManager = capabilityManager;
        this.softwareVersion = softwareVersion;
        this.deviceManagerProvider = deviceManagerProvider;
        this.featureContributionModel = featureContributionModel;
    }

    @Override
    public IOModel getIOModel() {
        return ioModel;
    }

    @Override
    public FeatureModel getFeatureModel() {
        return featureModel;
    }

    /**
     * Deprecated alias that routes through getIOModel, so the old and new names return the same
     * object.
     */
    @Override
    @Deprecated
    public IOModel getIOs() {
        return getIOModel();
    }

    /**
     * Same aliasing as getIOs: the deprecated name forwards to getFeatureModel.
     */
    @Override
    @Deprecated
    public FeatureModel getFeatures() {
        return getFeatureModel();
    }

    @Override
    public FunctionModel getFunctionModel() {
        return functionModel;
    }

    @Override
    public TCPContributionModel getTCPContributionModel() {
        return tcpContributionModel;
    }

    @Override
    public FeatureContributionModel getFeatureContributionModel() {
        return featureContributionModel;
    }

    @Override
    public TCPModel getTCPModel() {
        return tcpModel;
    }

    @Override
    public ProgramModel getProgramModel() {
        return programModel;
    }

    @Override
    public ValueFactoryProvider getValueFactoryProvider() {
        return valueFactoryProvider;
    }

    @Override
    public VariableModel getVariableModel() {
        return variableModel;
    }

    @Override
    public UserInteraction getUserInteraction() {
        return userInteraction;
    }

    @Override
    public UndoRedoManager getUndoRedoManager() {
        return undoRedoManager;
    }

    @Override
    public RobotModel getRobotModel() {
        return robotModel;
    }

    @Override
    public RobotSimulation getRobotSimulation() {
        return robotSimulation;
    }

    @Override
    public ResourceModel getResourceModel() {
        return resourceModel;
    }

    @Override
    public ControllableResourceModel getControllableResourceModel() {
        return controllableResourceModel;
    }

    @Override
    public CapabilityManager getCapabilityManager() {
        return capabilityManager;
    }

    public InstallationAPIProvider getInstallationAPIProvider() {
        return installationAPIProvider;
    }

    public ProgramAPIProvider getProgramAPIProvider() {
        return programAPIProvider;
    }

    @Override
    public SoftwareVersion getSoftwareVersion() {
        return softwareVersion;
    }

    /**
     * Calls the provider on every request, so callers get whatever SystemSettings the provider
     * supplies at that moment rather than a copy cached here.
     */
    @Override
    public SystemSettings getSystemSettings() {
        return systemSettingsProvider.get();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends InstallationNodeContribution> T getInstallationNode(Class<T> installationType) {
        // Asks each GetContribution in turn for a contribution of the requested type and returns
        // the first non-null answer; with an empty set or no match the loop ends and the result is
        // null. If more than one lookup could answer, which one is returned depends on the set's
        // iteration order.
        for (GetContribution get : getContributionSet) {
            final InstallationNodeContribution installationNodeContribution = get.getContribution(installationType);
            if (installationNodeContribution != null) {
                // Unchecked cast: T is erased at run time, so if a lookup returned an object of
                // another type the ClassCastException would appear where the caller uses the
                // result as T, not on this line.
                return (T) installationNodeContribution;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends DeviceManager> T getDeviceManager(@NotNull Class<T> deviceManagerClass) {
        // Delegates the lookup to the device manager provider by class and casts the result
        // unchecked to T, with the same erasure caveat as getInstallationNode; the @NotNull
        // annotation marks that a class must be passed.
        return (T) deviceManagerProvider.get(deviceManagerClass);
    }
}
