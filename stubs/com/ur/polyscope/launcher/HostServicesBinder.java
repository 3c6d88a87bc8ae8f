// Stand-in for the host program (launcher): the host's own bindings of the parent injector: the user's settings, the
// restart, the robot (state, identity, type, software version, IO pins), the program and installation trees, the
// program's named entities, the installation's features, the built-in program nodes and the licence check on start.
package com.ur.polyscope.launcher;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.monitor.model.RobotState;
import com.ur.polyscope.geomfeature.FeatureService;
import com.ur.polyscope.geomfeature.InstallationFeatures;
import com.ur.polyscope.geomfeature.urcaps.FeatureWrapService;
import com.ur.polyscope.installation.resource.ResourceControlService;
import com.ur.polyscope.installation.resource.ResourceRequests;
import com.ur.polyscope.license.URCapLicenseFilter;
import com.ur.polyscope.pin.RobotPins;
import com.ur.polyscope.program.ProgramLoadingContext;
import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentification;
import com.ur.polyscope.robot.configuration.robotidentification.SerialNumber;
import com.ur.polyscope.robot.configuration.urcap.URCapRobotTypeProvider;
import com.ur.polyscope.simulation.RobotDeviceService;
import com.ur.polyscope.system.ShutdownService;
import com.ur.polyscope.tcp.InstallationTCPs;
import com.ur.polyscope.tcp.TCPService;
import com.ur.polyscope.urcaps.URCapStartFilter;
import com.ur.polyscope.urcaps.contributions.ContributionSet;
import com.ur.polyscope.urcaps.device.NoDeviceRegistrationManagers;
import com.ur.polyscope.urcaps.device.URCapDeviceRegistrationManagerProvider;
import com.ur.polyscope.urcaps.programnodes.CommentNodeProxy;
import com.ur.polyscope.urcaps.programnodes.FolderNodeProxy;
import com.ur.polyscope.urcaps.programnodes.MoveNodeProxy;
import com.ur.polyscope.urcaps.system.capability.CapabilityManagerEx;
import com.ur.polyscope.valueobjects.PositionFactories;
import com.ur.polyscope.valueobjects.ValueFactories;
import com.ur.polyscope.version.Version;
import com.ur.polyscope.version.VersionSite;
import com.ur.polyscope.viewfacade.naming.NamedEntity;
import com.ur.swing.api.input.KeyboardDialog;
import com.ur.swing.api.input.UserInput;
import com.ur.swing.platform.SetupSite;
import com.ur.urcap.api.domain.SoftwareVersion;
import com.ur.urcap.api.domain.feature.FeatureContributionModel;
import com.ur.urcap.api.domain.feature.FeatureModel;
import com.ur.urcap.api.domain.program.nodes.builtin.CommentNode;
import com.ur.urcap.api.domain.program.nodes.builtin.FolderNode;
import com.ur.urcap.api.domain.program.nodes.builtin.MoveNode;
import com.ur.urcap.api.domain.resource.ControllableResourceModel;
import com.ur.urcap.api.domain.resource.ResourceModel;
import com.ur.urcap.api.domain.robot.RobotModel;
import com.ur.urcap.api.domain.system.capability.CapabilityManager;
import com.ur.urcap.api.domain.tcp.TCPContributionModel;
import com.ur.urcap.api.domain.tcp.TCPModel;
import com.ur.urcap.api.domain.userinteraction.robot.movement.RobotMovement;
import com.ur.urcap.api.domain.value.PoseFactory;
import com.ur.urcap.api.domain.value.ValueFactoryProvider;
import com.ur.view.Settings;
import com.ur.view.polyscope.module.installation.InstallationContributionsProvider;
import com.ur.view.polyscope.module.programs.ProgramContributionProvider;
import com.ur.view.variables.domain.VariableLookupService;

import gui.commandpanels.ControlProgramTreeStructure;
import gui.polyscope.InstallationTreeSelector;
import gui.polyscope.program.ProgramPanel;
import gui.program.ProgramLoadingContextImpl;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;
import javax.swing.JTree;

public class HostServicesBinder implements ServicesBinder {

    private final Settings settings;
    private final Runnable restart;
    private final JTree programTree;
    private final JComponent installationTree;
    private final RobotState robotState;
    private final ValueFactories valueFactories = new ValueFactories();

    public HostServicesBinder(Settings settings, Runnable restart, JTree programTree, JComponent installationTree,
            RobotState robotState) {
        this.settings = settings;
        this.restart = restart;
        this.programTree = programTree;
        this.installationTree = installationTree;
        this.robotState = robotState;
    }

    @Override
    public void bind(Binder binder) {
        binder.bindInstance(Settings.class, settings);
        binder.bindInstance(ShutdownService.class, new ShutdownService(restart));
        binder.bindInstance(RobotState.class, robotState);
        binder.bindInstance(ProgramPanel.class, new ProgramPanel(programTree));
        binder.bindInstance(ControlProgramTreeStructure.class, new ControlProgramTreeStructure(programTree));
        binder.bindInstance(InstallationTreeSelector.class, new InstallationTreeSelector(installationTree));
        bindRobot(binder);
        RobotPins pins = new RobotPins(8, 2, 2, 2, 24);
        binder.bindInstance(RobotPins.class, pins);
        bindNamedEntities(binder, pins);
        binder.bindClass(SetupSite.class, SetupSite.class);
        binder.bindClass(ContributionSet.class, ContributionSet.class);
        binder.bindClass(ProgramContributionProvider.class, ProgramContributionProvider.class);
        binder.bindClass(InstallationContributionsProvider.class, InstallationContributionsProvider.class);
        binder.bindClass(CapabilityManager.class, CapabilityManagerEx.class);
        binder.bindClass(PoseFactory.class, PositionFactories.class);
        binder.bindInstance(ValueFactoryProvider.class, valueFactories);
        binder.bindClass(ProgramLoadingContext.class, ProgramLoadingContextImpl.class);
        binder.bindClass(MoveNode.class, MoveNodeProxy.class);
        binder.bindClass(CommentNode.class, CommentNodeProxy.class);
        binder.bindClass(FolderNode.class, FolderNodeProxy.class);
        binder.bindClass(UserInput.class, KeyboardDialog.class);
        binder.bindInstance(TCPService.class, new InstallationTCPs());
        binder.bindInstance(ResourceControlService.class, new ResourceRequests());
        binder.bindInstance(URCapDeviceRegistrationManagerProvider.class, new NoDeviceRegistrationManagers());
        binder.bindToExtensionPoint(URCapStartFilter.class, URCapLicenseFilter.class);
        bindMemberlessModels(binder);
    }

    /** The value factories, to be offered to the URCap injector as an OSGi URCapServicesBinder. */
    public ValueFactories getValueFactories() {
        return valueFactories;
    }

    /** The robot as the system properties robot.serial, robot.type, robot.version and robot.real describe it. */
    private void bindRobot(Binder binder) {
        binder.bindInstance(RobotIdentification.class,
                new RobotIdentification(new SerialNumber(System.getProperty("robot.serial", "00000000000"))));
        binder.bindInstance(URCapRobotTypeProvider.class,
                new URCapRobotTypeProvider(Launcher.setting("robot.type", "PAYLOAD_5KG", RobotModel.RobotType.class)));
        String[] version = System.getProperty("robot.version", "5.11.0").split("\\.");
        binder.bindInstance(VersionSite.class, new VersionSite(new Version(Integer.parseInt(version[0]),
                Integer.parseInt(version[1]), Integer.parseInt(version[2]))));
        binder.bindInstance(RobotDeviceService.class, new RobotDeviceService(Boolean.getBoolean("robot.real")));
    }

    /** The program's named entities: the robot's pins and registers, and the installation's features. */
    private void bindNamedEntities(Binder binder, RobotPins pins) {
        Collection<NamedEntity> namedEntities = new CopyOnWriteArrayList<NamedEntity>(pins.getPins());
        namedEntities.addAll(pins.getBooleanRegisters());
        namedEntities.addAll(pins.getIntegerRegisters());
        namedEntities.addAll(pins.getFloatRegisters());
        VariableLookupService variableLookupService = new VariableLookupService(namedEntities);
        binder.bindInstance(VariableLookupService.class, variableLookupService);
        InstallationFeatures features = new InstallationFeatures(variableLookupService, namedEntities);
        binder.bindInstance(FeatureService.class, features);
        binder.bindInstance(FeatureWrapService.class, features);
    }

    /** The API's models that have no members in the API stand-in. */
    private void bindMemberlessModels(Binder binder) {
        binder.bindInstance(RobotMovement.class, new RobotMovement() {
        });
        binder.bindInstance(FeatureModel.class, new FeatureModel() {
        });
        binder.bindInstance(FeatureContributionModel.class, new FeatureContributionModel() {
        });
        binder.bindInstance(TCPModel.class, new TCPModel() {
        });
        binder.bindInstance(TCPContributionModel.class, new TCPContributionModel() {
        });
        binder.bindInstance(ResourceModel.class, new ResourceModel() {
        });
        binder.bindInstance(ControllableResourceModel.class, new ControllableResourceModel() {
        });
        binder.bindInstance(SoftwareVersion.class, new SoftwareVersion() {
        });
    }

    @Override
    public void load(Builder builder) {
    }
}
