/*
 * Builds Swing installation nodes through the real URCapInstallationFactory, with proxies standing
 * in for the host services, and serves them as a URCapInstallationProvider. Tests install
 * TestURCap objects, which act as service, view and contribution at once. They then read what the
 * framework recorded here: installation changes on the modifier, exception reports, spatial
 * features and released resources. module() wires a URCapInstallationModule to this provider with
 * the data-model writer and reader the real module uses.
 */
package com.ur.urcap.contribution.installation;

import com.ur.i18n.TextResource;
import com.ur.polyscope.geomfeature.FeatureService;
import com.ur.polyscope.geomfeature.SpatialFeature;
import com.ur.polyscope.installation.InstallationModifier;
import com.ur.polyscope.installation.contribution.HideableInstallationNodeContribution;
import com.ur.polyscope.installation.loading.InstallationLoadingContext;
import com.ur.polyscope.installation.resource.ResourceControlRequestService;
import com.ur.polyscope.persistence.TypedOptionsSection;
import com.ur.polyscope.urcaps.URCapErrorHandler;
import com.ur.polyscope.urcaps.contributions.URCapInformation;
import com.ur.polyscope.urcaps.domain.DataModelReader;
import com.ur.polyscope.urcaps.domain.DataModelWriter;
import com.ur.swing.BundleClassAuthorizerImpl;
import com.ur.swing.dialog.MessageDialogCreator;
import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.ViewAPIProvider;
import com.ur.urcap.api.contribution.installation.ContributionConfiguration;
import com.ur.urcap.api.contribution.installation.CreationContext;
import com.ur.urcap.api.contribution.installation.InstallationAPIProvider;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeService;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeView;
import com.ur.urcap.api.domain.SystemAPI;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.script.ScriptWriter;
import com.ur.urcap.contribution.ExceptionHandling;
import com.ur.urcap.contribution.ViewAPIProviderImpl;
import com.ur.urcap.contribution.installation.internal.G5InstallationPanelFactory;
import com.ur.urcap.contribution.program.DataModelXMLConversionStrategyImpl;
import com.ur.urcap.domain.variable.VariableFactoryImpl;
import com.ur.urcap.osgi.FillerDataModelWriter;
import com.ur.urcap.systemsettings.LocalizationImpl;
import com.ur.urcap.systemsettings.SystemSettingsImpl;
import com.ur.view.Settings;
import com.ur.view.variables.domain.VariableLookupService;

import gui.commandpanels.DetailsPanelBuilder;
import gui.program.EntityFactory;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.JPanel;

/** Test URCaps installed in a test provider; their nodes are made by the framework's factory and contributions. */
class InstalledURCaps implements URCapInstallationProvider {

    /** A URCap's Swing installation node: service, view and contribution in one; its script is "name = count". */
    static class TestURCap implements SwingInstallationNodeService, SwingInstallationNodeView, InstallationNodeContribution {
        /**
         * Used in the title, in the bundle's symbolic name and in the generated script.
         */
        final String name;
        DataModel model;
        /**
         * Filled by createInstallationNode so tests can look at what the framework passed.
         */
        CreationContext context;
        /**
         * When true, generateScript throws instead of writing.
         */
        boolean failScript;

        TestURCap(String name) {
            this.name = name;
        }

        @Override
        public String getTitle(Locale locale) {
            // For example "gripper node".
            return name + " node";
        }

        @Override
        public void configureContribution(ContributionConfiguration configuration) {
        }

        @Override
        public SwingInstallationNodeView createView(ViewAPIProvider apiProvider) {
            // The view is the same object as the service.
            return this;
        }

        @Override
        public InstallationNodeContribution createInstallationNode(InstallationAPIProvider apiProvider, SwingInstallationNodeView view,
                DataModel model, CreationContext context) {
            this.model = model;
            this.context = context;
            return this;
        }

        @Override
        public void buildUI(JPanel panel, InstallationNodeContribution contribution) {
        }

        @Override
        public void openView() {
        }

        @Override
        public void closeView() {
        }

        @Override
        public void generateScript(ScriptWriter writer) {
            if (failScript) {
                throw new IllegalStateException("no script");
            }
            // With a new model this writes "gripper = 0"; after count is set to 3 it writes
            // "gripper = 3".
            writer.appendLine(name + " = " + model.get("count", 0));
        }
    }

    /**
     * A URCap whose installation node always reports itself hidden.
     */
    static class HiddenURCap extends TestURCap implements HideableInstallationNodeContribution {
        HiddenURCap(String name) {
            super(name);
        }

        @Override
        public boolean isHidden() {
            return true;
        }
    }

    /**
     * Counts the changes the data models make to the installation.
     */
    final InstallationModifier modifier = new InstallationModifier();
    /** The exception dialogs and flight reports asked for. */
    final List<String> reports = new ArrayList<>();
    /**
     * Backs the FeatureService proxy built in module().
     */
    final List<SpatialFeature> features = new ArrayList<>();
    /**
     * Receives each resource the module passes to its resource control service.
     */
    final List<String> releasedResources = new ArrayList<>();
    /**
     * Nodes are kept in install order, which is the order the provider returns them.
     */
    private final List<URCapInstallation> installed = new ArrayList<>();
    private final URCapInstallationFactory factory;

    InstalledURCaps() {
        final SystemSettingsImpl settings = new SystemSettingsImpl(() -> new LocalizationImpl(new Settings(Locale.ENGLISH, Locale.ENGLISH, Settings.UnitType.METRIC)));
        // Every SystemAPI call returns the same English, metric settings object.
        final SystemAPI systemAPI = proxy(SystemAPI.class, (proxy, method, arguments) -> settings);
        // Calls returning URCapErrorHandler get a new handler; every other call is recorded as its
        // method name, ": " and the message of its first argument, so an IllegalStateException("no
        // script") ends as ": no script".
        final ExceptionHandling exceptionHandling = proxy(ExceptionHandling.class, (proxy, method, arguments) -> {
            if (method.getReturnType() == URCapErrorHandler.class) {
                return new URCapErrorHandler();
            }
            reports.add(method.getName() + ": " + ((Throwable) arguments[0]).getMessage());
            return null;
        });
        // One loading context is shared by every contribution the factory makes.
        final InstallationLoadingContext loadingContext = new InstallationLoadingContext();
        // The contributions are passed as suppliers, so each node gets a new one rather than
        // sharing a single contribution.
        factory = new URCapInstallationFactory(null,
                () -> new InstallationContributionSwing(exceptionHandling, new G5InstallationPanelFactory(), new BundleClassAuthorizerImpl(), null,
                        new ViewAPIProviderImpl(systemAPI, null), new ResourceControlRequestService(), new MessageDialogCreator(), loadingContext),
                () -> new MissingInstallationContribution(DetailsPanelBuilder::new, new TextResource()), systemAPI, modifier);
    }

    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type, InvocationHandler handler) {
        // The proxy implements only the given interface, and whatever the handler returns becomes
        // the call's result.
        return (T) Proxy.newProxyInstance(InstalledURCaps.class.getClassLoader(), new Class<?>[] {type}, handler);
    }

    /** Installs the URCap com.example.name (bundle name = name) with a new data model. */
    URCapInstallationNodeSwing install(String id, TestURCap urCap, String vendor) {
        Map<String, String> headers = new HashMap<>();
        // The symbolic name is com.example plus the URCap name, for example com.example.gripper.
        headers.put("Bundle-SymbolicName", "com.example." + urCap.name);
        headers.put("Bundle-Name", urCap.name);
        headers.put("Bundle-Vendor", vendor);
        headers.put("Bundle-Version", "1.0.0");
        // The id, service and URCap information are set before the section, because setting the
        // section creates the node's contribution.
        URCapInstallationNodeSwing node = factory.createURCapInstallationNodeSwing();
        node.setId(id);
        node.setInstallationNodeService(urCap);
        node.setURCapInformation(new URCapInformation(headers));
        // A null section gives a new data model and a NEW creation context.
        node.setInstallationModel(null);
        installed.add(node);
        return node;
    }

    URCapInstallationModule module() {
        URCapInstallationModule module = new URCapInstallationModule();
        module.setURCapProvider(this);
        // Each released resource is added to releasedResources.
        module.setResourceControlService(releasedResources::add);
        // getAllSpatialFeatures returns a copy of the list, deregisterFeature removes its argument
        // and reports whether it was there, and every other method returns null.
        module.setFeatureService(proxy(FeatureService.class, (proxy, method, arguments) -> method.getName().equals("getAllSpatialFeatures")
                ? new ArrayList<>(features) : method.getName().equals("deregisterFeature") ? features.remove(arguments[0]) : null));
        // The writer stores the variables kept in data models, and the reader below turns them
        // back into variables when loading.
        module.setDataModelWriter(Collections.<DataModelWriter>singleton(new FillerDataModelWriter()));
        // The lookup service starts with no variables.
        VariableFactoryImpl variableReader = new VariableFactoryImpl(new EntityFactory(), new VariableLookupService(Collections.emptyList()));
        module.setDataModelConversionStrategy(new DataModelXMLConversionStrategyImpl(Collections.<DataModelReader>singleton(variableReader)));
        return module;
    }

    @Override
    public List<URCapInstallation> getInstallationContributions() {
        // A copy, so changes to the returned list leave the installed list as it is.
        return new ArrayList<>(installed);
    }

    @Override
    public URCapInstallation createMissingUrcap(String id, URCapInformation urCapInformation, TypedOptionsSection section,
            MissingURCapInstallationNode.Callback callback) {
        // The placeholder node for an absent URCap gets the saved id, URCap information, section
        // and callback.
        MissingURCapInstallationNode node = factory.createMissingURCapInstallationNode();
        node.setId(id);
        node.setURCapInformation(urCapInformation);
        node.setInstallationModel(section);
        node.setCallback(callback);
        return node;
    }
}
