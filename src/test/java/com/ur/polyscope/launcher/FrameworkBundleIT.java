/*
 * Integration test that starts a Felix framework in temporary storage, exports the host packages
 * from the system bundle and registers a G5 GenerationService. It then installs and starts the
 * framework jar named by the framework.jar property. The tests check the services that bundle
 * registers, URCap discovery in the user's home folder, that a URCap failing to start does not
 * stop the others, and which expression builder URCaps get. hostInjector builds the parent
 * injector the way the host would, and bindService on the BindingModule service then starts the
 * URCap layer on top of it.
 */
package com.ur.polyscope.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.ur.injection.Builder;
import com.ur.injection.InjectionFactory;
import com.ur.injection.ServicesBinder;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.monitor.model.RobotState;
import com.ur.polyscope.platform.api.GenerationService;
import com.ur.polyscope.platform.api.PolyScopeInitializationObserverService;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.urcaps.contributions.URCapServicesBinder;
import com.ur.urcap.api.domain.ProgramAPI;
import com.ur.urcap.api.domain.value.ValueFactoryProvider;
import com.ur.urcap.api.domain.value.expression.InvalidExpressionException;
import com.ur.view.Settings;
import com.ur.view.polyscope.module.BindingModule;
import com.ur.view.polyscope.module.UIInstallationNode;
import com.ur.view.polyscope.module.installation.InstallationModule;
import com.ur.view.polyscope.module.programs.ProgramModule;

import gui.polyscope.DashBoard;
import gui.program.ContributableProgramNode;
import gui.program.ProgramRootNode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.felix.framework.Felix;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;

/** The packaged framework bundle in a real OSGi framework, with the host's packages and services. */
public class FrameworkBundleIT {

    /**
     * Each test gets its own folder, which is deleted afterwards; the framework storage and the
     * test homes live in it.
     */
    @Rule
    public final TemporaryFolder temp = new TemporaryFolder();
    private Felix felix;
    private BundleContext context;
    private Bundle framework;

    @Before
    public void startFrameworkBundle() throws Exception {
        Map<String, Object> config = new HashMap<String, Object>();
        // With storage in the fresh folder, cleaned on first init, no bundle from an earlier run
        // is reinstalled.
        config.put(Constants.FRAMEWORK_STORAGE, temp.newFolder("felix").getPath());
        config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        // These extra system packages let installed bundles import the host's classes from the
        // system bundle.
        config.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, SystemPackages.list());
        felix = new Felix(config);
        felix.start();
        context = felix.getBundleContext();
        // The service is registered before the framework bundle starts, so it can already be found
        // while that bundle starts.
        context.registerService(GenerationService.class, new GenerationService() {
            @Override
            public Generation getGeneration() {
                return Generation.G5;
            }
        }, null);
        // The framework.jar property must be set; if it is missing, new File(null) throws a
        // NullPointerException and every test fails in setup.
        framework = context.installBundle(new File(System.getProperty("framework.jar")).toURI().toString());
        framework.start();
    }

    @After
    public void stopFelix() throws Exception {
        // Stops the framework and waits up to 10 s, so bundles are stopped before the temporary
        // folder is removed.
        felix.stop();
        felix.waitForStop(10000);
    }

    @Test
    public void theFrameworkBundleStartsAndRegistersItsServices() throws Exception {
        assertEquals(Bundle.ACTIVE, framework.getState());
        assertNotNull(context.getServiceReference(BindingModule.class));
        assertNotNull(context.getServiceReference(InstallationModule.class));
        assertNotNull(context.getServiceReference(ProgramModule.class));
        assertNotNull(context.getServiceReference(PolyScopeInitializationObserverService.class));
        // Counts every ServicesBinder service registered in the framework; at this point only the
        // system and framework bundles are installed.
        assertEquals(4, context.getServiceReferences(ServicesBinder.class, null).size());
        // The binding module must come from the framework bundle itself.
        assertEquals(framework, context.getServiceReference(BindingModule.class).getBundle());
    }

    /**
     * URCaps in ~/.urcaps (named as the framework copies them) are installed through bundle/urcaps and started; a URCap
     * installed before them (so started first) fails.
     */
    @Test
    public void theURCapsFoundStartNewestVersionPerNameAndAFailingOneDoesNotStopTheRest() throws Exception {
        // user.home is set to the parent of .urcaps so that the framework looks for URCaps in
        // ~/.urcaps; the property stays set for later tests in the same JVM, so the third test
        // sets it again.
        File urcaps = temp.newFolder("home", ".urcaps");
        System.setProperty("user.home", urcaps.getParent());
        // The bundle folder in the working directory is emptied and recreated, so copies left by a
        // previous run cannot be picked up.
        FileUtils.deleteDirectory(new File("bundle"));
        new File("bundle").mkdir();
        // Copied under the symbolicName-version.jar name that writeURCap also uses.
        FileUtils.copyFile(new File(System.getProperty("example.urcap")), new File(urcaps, "com.example.hello-1.0.0.jar"));
        // Installed directly into the framework but not started, and outside .urcaps; the
        // assertion below expects it not to be active.
        context.installBundle(writeURCap(temp.getRoot(), "com.test.failing", "1.0.0", FailingActivator.class).toURI().toString());
        // Two jars with the same name and no activator: only 2.0.0 is expected to start.
        writeURCap(urcaps, "com.test.versions", "1.0.0", null);
        writeURCap(urcaps, "com.test.versions", "2.0.0", null);

        // Binding the host injector is what finds, installs and starts the URCaps.
        context.getService(context.getServiceReference(BindingModule.class)).bindService(hostInjector());

        assertEquals(Bundle.ACTIVE, bundle("com.example.hello", "1.0.0").getState());
        assertEquals(Bundle.ACTIVE, bundle("com.test.versions", "2.0.0").getState());
        assertNotEquals(Bundle.ACTIVE, bundle("com.test.versions", "1.0.0").getState());
        assertNotEquals(Bundle.ACTIVE, bundle("com.test.failing", "1.0.0").getState());
        List<String> titles = new ArrayList<String>();
        for (UIInstallationNode each : service(InstallationModule.class).getUIInstallationNodes()) {
            titles.add(each.toString());
        }
        // Only the example URCap contributes an installation node; the test jars contribute
        // nothing.
        assertEquals(Collections.singletonList("Hello"), titles);
        Collection<ProgramModule.ContributableProgramNodeFactory> programNodes = service(ProgramModule.class).getContributions().values();
        assertEquals(1, programNodes.size());
        // A program root is set before any node is created.
        DashBoard.setProgram(new ProgramRootNode());
        // invokeAndWait runs on the Swing thread and waits; an assertion failing inside comes back
        // wrapped in an InvocationTargetException, which fails the test.
        SwingUtilities.invokeAndWait(() -> {
            ContributableProgramNode node = programNodes.iterator().next().createNode();
            ScriptWriter writer = new ScriptWriter();
            // The children callback writes a marker line, so the expected script shows where the
            // children's code falls relative to the node's own line.
            node.getContribution().generateScriptCode(writer, children -> children.appendLine("# children"));
            assertEquals("Hello: Hello", node.toString());
            assertEquals("textmsg(\"Hello \", hello_name)\n# children\n", writer.toString());
            assertEquals(1, node.getChildCount());
        });
    }

    /** A URCap's expression builders come from the URCap injector: it builds what parses and refuses what does not. */
    @Test
    public void theValueFactoriesGiveURCapsTheExpressionBuilderOfTheURCapInjector() throws Exception {
        // A fresh, empty home means no URCaps are found here.
        System.setProperty("user.home", temp.newFolder("home").getPath());
        ValueFactoryProvider values = context.getService(context.getServiceReference(BindingModule.class)).bindService(hostInjector())
                .get(ProgramAPI.class).getValueFactoryProvider();
        // A valid expression builds and prints back as the same text.
        assertEquals("1 + tool_in[0] * 2", values.createExpressionBuilder().append("1 + tool_in[0] * 2").build().toString());
        try {
            // The unbalanced parenthesis must be refused; fail() is reached only if build returns.
            values.createExpressionBuilder().append("(1 + 2").build();
            fail();
        } catch (InvalidExpressionException expected) {
        }
    }

    /** The host's parent injector: its own bindings and the framework's four ServicesBinder services, then loaded. */
    private Builder hostInjector() throws Exception {
        Pose6d pose = new Pose6d(0, 0, 0, 0, 0, 0);
        List<ServicesBinder> binders = new ArrayList<ServicesBinder>();
        // English language and metric units, a no-op runnable, a new tree and panel, and a robot
        // state built from the zero pose.
        HostServicesBinder host = new HostServicesBinder(new Settings(Locale.ENGLISH, Locale.ENGLISH, Settings.UnitType.METRIC), () -> {
        }, new JTree(), new JPanel(), new RobotState(false, pose, pose, new JointPositionVector(0, 0, 0, 0, 0, 0)));
        // The host's value factories are offered as a URCapServicesBinder service before the
        // binders are gathered.
        context.registerService(URCapServicesBinder.class, host.getValueFactories(), null);
        binders.add(host);
        // The framework's ServicesBinder services come after the host binder, so the list order is
        // host first.
        for (ServiceReference<ServicesBinder> each : context.getServiceReferences(ServicesBinder.class, null)) {
            binders.add(context.getService(each));
        }
        // Every binder is added before the builder is created; load runs afterwards on that same
        // parent, since it needs the built injector.
        InjectionFactory.ModuleAggregator aggregator = InjectionFactory.createModuleAggregator(null);
        for (ServicesBinder each : binders) {
            aggregator.add(each);
        }
        Builder parent = aggregator.createBuilder();
        for (ServicesBinder each : binders) {
            each.load(parent);
        }
        return parent;
    }

    private <T> T service(Class<T> type) {
        return context.getService(context.getServiceReference(type));
    }

    private Bundle bundle(String symbolicName, String version) {
        for (Bundle each : context.getBundles()) {
            // Both the name and the exact version text must match, for example "com.test.versions"
            // and "2.0.0".
            if (each.getSymbolicName().equals(symbolicName) && each.getVersion().toString().equals(version)) {
                return each;
            }
        }
        // Fails the test, naming the bundle that was looked for.
        throw new AssertionError("not installed: " + symbolicName + " " + version);
    }

    /** A URCap jar holding its activator class, or nothing but the manifest when the activator is null. */
    private static File writeURCap(File folder, String symbolicName, String version, Class<?> activator) throws Exception {
        Manifest manifest = new Manifest();
        // Without Manifest-Version, JarOutputStream writes none of the main attributes, and the
        // jar would not be a bundle.
        manifest.getMainAttributes().putValue("Manifest-Version", "1.0");
        manifest.getMainAttributes().putValue("Bundle-ManifestVersion", "2");
        manifest.getMainAttributes().putValue("Bundle-SymbolicName", symbolicName);
        manifest.getMainAttributes().putValue("Bundle-Version", version);
        manifest.getMainAttributes().putValue("Bundle-Category", "URCap");
        // Lets the activator class reach the host and OSGi classes at run time without a fixed
        // Import-Package list.
        manifest.getMainAttributes().putValue("DynamicImport-Package", "*");
        if (activator != null) {
            manifest.getMainAttributes().putValue("Bundle-Activator", activator.getName());
        }
        // For example com.test.versions-2.0.0.jar, the pattern the test also uses for the copied
        // example URCap.
        File file = new File(folder, symbolicName + "-" + version + ".jar");
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(file), manifest)) {
            if (activator != null) {
                // The class file path, for example
                // com/ur/polyscope/launcher/FrameworkBundleIT$FailingActivator.class, read from
                // the test classpath through the leading slash.
                String entry = activator.getName().replace('.', '/') + ".class";
                jar.putNextEntry(new JarEntry(entry));
                IOUtils.copy(activator.getResourceAsStream("/" + entry), jar);
            }
        }
        return file;
    }

    /**
     * Public and static with a public no-argument constructor, so the framework can create it from
     * the name in the manifest.
     */
    public static class FailingActivator implements BundleActivator {
        @Override
        public void start(BundleContext context) {
            // Throwing from start makes the bundle's start fail, so it does not become active.
            throw new IllegalStateException("this URCap fails to start");
        }

        @Override
        public void stop(BundleContext context) {
        }
    }
}
