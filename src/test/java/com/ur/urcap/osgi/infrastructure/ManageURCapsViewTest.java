/*
 * Drives the G5 and G3 URCap management views on the Swing thread, over a FakeFramework and a
 * URCapsServiceImpl whose file work is only recorded in shown. start builds the bundle manager and
 * the service, add writes a small .urcap jar, clicks Add and waits for an expected entry, and
 * names reads display names out of a JList. The tests then check the lists, button states, visible
 * cards and the order of the copy, delete, dialog and restart records.
 */
package com.ur.urcap.osgi.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.i18n.TextResource;
import com.ur.polyscope.filemanager.FileContainer;
import com.ur.polyscope.filemanager.FileManagerConfiguration;
import com.ur.polyscope.filemanager.FilePersistence;
import com.ur.polyscope.license.URCapLicenseFilter;
import com.ur.polyscope.system.ShutdownService;
import com.ur.polyscope.urcaps.BundleUtils;
import com.ur.swing.SwingUtil;
import com.ur.swing.ViewContext;
import com.ur.swing.dialog.DialogMessage;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.swing.dialog.OkDialogListener;
import com.ur.util.event.EventManager;

import gui.tools.DialogCreator;

import java.awt.Container;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class ManageURCapsViewTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final FakeFramework framework = new FakeFramework();
    /** The files copied and deleted, the dialogs and the restarts asked for. */
    private final List<String> shown = new CopyOnWriteArrayList<>();
    /**
     * The shutdown callback records "restart" instead of restarting anything.
     */
    private final ShutdownService shutdown = new ShutdownService(() -> shown.add("restart"));
    /**
     * Set by add before each click; the file manager below hands it to the view as the user's
     * pick.
     */
    private File chosen;
    /** The file manager: the user picks the chosen file. */
    private final FilePersistence fileManager = new FilePersistence() {
        @Override
        public void openSettingsFile(FileContainer container, FileManagerConfiguration configuration) {
            container.setFile(chosen);
        }
    };
    private ThirdPartyBundleManager manager;
    private URCapsServiceImpl service;

    /** The URCap bundles found at the start, the active ones as started; the service works on the fake framework. */
    private void start(List<Bundle> all, Bundle... active) {
        // start builds a fresh manager and service, so nothing carries over from one test to the
        // next.
        manager = new ThirdPartyBundleManager(new ThirdPartyLicenseManager(), new UnremovableBundleManager());
        manager.setBundles(all, Arrays.asList(active));
        DialogCreator dialogs = new DialogCreator() {
            @Override
            public void showMessageDialog(DialogMessage message, MessageDialogType type, OkDialogListener listener) {
                shown.add(type + " " + message.getTitle());
            }
        };
        // The package-private hooks are overridden: the bundle context is the framework's,
        // symlinks and directories do nothing, and copy and delete only record the destination
        // path.
        service = new URCapsServiceImpl(manager, dialogs, new ViewContext()) {
            @Override
            BundleContext getBundleContext() {
                return framework.context;
            }

            @Override
            void createSymLink(File sourceFolder, File destinationFolder) {
            }

            @Override
            void makeDir(File dir) {
            }

            @Override
            void copy(File sourcePath, File destinationPath) {
                shown.add("copy " + destinationPath);
            }

            @Override
            void delete(File file) {
                shown.add("delete " + file);
            }
        };
    }

    /** The user adds a .urcap file of that bundle on the UI thread: Add, the file manager, back on the screen; until the awaited is shown. */
    private void add(ManageURCapsView view, JButton addButton, String symbolicName, String version, String awaited) throws Exception {
        // A file in the temporary folder named after the symbolic name, with the .urcap extension.
        chosen = folder.newFile(symbolicName + ".urcap");
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().putValue("Bundle-SymbolicName", symbolicName);
        manifest.getMainAttributes().putValue("Bundle-Version", version);
        // The jar holds only a manifest carrying the symbolic name and the version.
        new JarOutputStream(new FileOutputStream(chosen), manifest).close();
        // The click and the exit/enter pair run as one UI task; entering with what exit returned
        // brings the view back after the file manager.
        SwingUtilities.invokeAndWait(() -> {
            addButton.doClick();
            view.enter(view.exit());
        });
        // Waits at most 500 times 10 ms, about five seconds, until the awaited text shows in shown
        // or in the framework calls; a timeout does not fail here and is left to the assertions
        // that follow.
        for (int i = 0; i < 500 && !(shown + "" + framework.calls).contains(awaited); i++) {
            Thread.sleep(10);
        }
        // An empty UI task that returns only once the UI events queued before it have run, so list
        // updates from the add are done before the asserts.
        SwingUtilities.invokeAndWait(() -> { });
    }

    private static String names(JList<?> list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getModel().getSize(); i++) {
            // Every list element is expected to be a BundleWrapper.
            names.add(((BundleWrapper) list.getModel().getElementAt(i)).getDisplayName());
        }
        return names.toString();
    }

    @Test
    public void g5ListsAddsRemovesAndRestartsAndShowsTheOlderVersionAndLicenceCards() throws Exception {
        Bundle gripper = framework.bundle("com.example.gripper", "1.0.0");
        Bundle oldGripper = framework.bundle("com.example.gripper", "0.9.0");
        Bundle camera = framework.bundle("com.example.camera", "1.0.0", URCapLicenseFilter.LICENSE_HEADER, "yes");
        // The property is set only while start builds the managers, making camera unremovable, and
        // is cleared in finally so it does not reach other tests.
        System.setProperty(UnremovableBundleManager.UNREMOVABLE_PROPERTY, "com.example.camera");
        try {
            // Only gripper 1.0.0 counts as active; the older gripper and camera go to the inactive
            // list.
            start(Arrays.asList(gripper, oldGripper, camera), gripper);
        } finally {
            System.clearProperty(UnremovableBundleManager.UNREMOVABLE_PROPERTY);
        }
        G5RegisterPanel register = new G5RegisterPanel(new TextResource());
        ManageURCapsViewG5 view = new ManageURCapsViewG5(service, fileManager, new ViewContext(), new BundleUtils(), shutdown,
                new G5ButtonPanel(), register, manager, new ThirdPartyLicenseManager(), new EventManager());
        view.enter(null);
        // By component order, the first JList holds active URCaps and the second inactive ones.
        JList<?> active = (JList<?>) SwingUtil.getAllComponents(view, JList.class).get(0);
        JList<?> inactive = (JList<?>) SwingUtil.getAllComponents(view, JList.class).get(1);
        // The cards sit two parents above the register scroll pane; the test uses index 0 for
        // information, 1 for licence and 2 for older version.
        Container cards = register.getRegisterScrollPane().getParent().getParent();
        assertEquals("[gripper (1.0.0)]", names(active));
        assertEquals("[gripper (0.9.0), camera]", names(inactive));
        // Restart stays disabled until something has changed.
        assertFalse(view.getRestartButton().isEnabled());

        active.setSelectedIndex(0);
        assertTrue(cards.getComponent(0).isVisible());
        String information = ((JEditorPane) SwingUtil.getAllComponents(cards.getComponent(0), JEditorPane.class).get(0)).getText();
        assertTrue(information, information.contains("gripper") && information.contains("1.0.0"));
        assertTrue(view.getRemoveUrcapButton().isEnabled());

        inactive.setSelectedIndex(1);
        assertTrue("licence card", cards.getComponent(1).isVisible());
        // Camera needs a licence and is unremovable, so Remove is disabled while it is selected.
        assertFalse("unremovable", view.getRemoveUrcapButton().isEnabled());

        inactive.setSelectedIndex(0);
        assertTrue("older version card", cards.getComponent(2).isVisible());
        view.getRemoveUrcapButton().doClick();
        assertEquals("[camera]", names(inactive));
        // Removing the older gripper uninstalls it and deletes its jar under the location path,
        // without the "reference:file:" prefix.
        assertEquals("[uninstall com.example.gripper 0.9.0]", framework.calls.toString());
        assertEquals("[delete bundle/urcaps/com.example.gripper-0.9.0.jar]", shown.toString());
        assertTrue(view.getRestartButton().isEnabled());
        assertEquals("Restart to use the changed URCaps", view.getRestartButton().getToolTipText());

        // Adding gripper 2.0.0 while 1.0.0 is active ends with a WARNING dialog, which add waits
        // for.
        add(view, view.getAddUrcapButton(), "com.example.gripper", "2.0.0", "WARNING");
        assertEquals("[gripper (1.0.0), gripper (2.0.0)]", names(active));
        assertEquals(1, active.getSelectedIndex());
        // Entry 0 is the earlier uninstall; entry 1 is the install of the new jar.
        assertEquals("installed reference:file:bundle/urcaps/com.example.gripper-2.0.0.jar", framework.calls.get(1));
        view.getRestartButton().doClick();
        // Adding records the copy and then the warning titled "Another version installed"; the
        // restart click adds only "restart".
        assertEquals(Arrays.asList("copy bundle/urcaps/com.example.gripper-2.0.0.jar", "WARNING Another version installed",
                "restart"), shown.subList(1, 4));
    }

    @Test
    public void g3ListsEveryURCapWithItsInformationAndAddsRemovesAndRestarts() throws Exception {
        // The vendor header is what the information pane is checked for below.
        Bundle gripper = framework.bundle("com.example.gripper", "1.0.0", "Bundle-Vendor", "Example Inc.");
        Bundle camera = framework.bundle("com.example.camera", "1.0.0", URCapLicenseFilter.LICENSE_HEADER, "yes");
        start(Arrays.asList(gripper, camera), gripper);
        ManageURCapsViewG3 view = new ManageURCapsViewG3(service, fileManager, new ViewContext(), new BundleUtils(), shutdown, manager);
        view.enter(null);
        JList<?> list = (JList<?>) view.urCapListScrollPane.getViewport().getView();
        assertEquals("[gripper, camera]", names(list));
        // Nothing is selected yet, so Remove is disabled.
        assertFalse(view.removeUrcap.isEnabled());

        list.setSelectedIndex(0);
        assertTrue(((JEditorPane) view.metaInfoScrollPane.getViewport().getView()).getText().contains("Example"));
        view.removeUrcap.doClick();
        assertEquals("[camera]", names(list));
        assertEquals("[uninstall com.example.gripper 1.0.0]", framework.calls.toString());
        assertTrue(view.restartButton.isEnabled());

        // G3 shows no dialog here, so the wait is for the framework's "installed" entry.
        add(view, view.addUrcap, "com.example.welder", "1.0.0", "installed");
        assertEquals("[welder, camera]", names(list));
        // The added welder is listed first and selected.
        assertEquals("the added URCap is selected", 0, list.getSelectedIndex());
        view.restartButton.doClick();
        // The full record: the delete from the removal, the copy from the add, then the restart,
        // with no dialog.
        assertEquals(Arrays.asList("delete bundle/urcaps/com.example.gripper-1.0.0.jar", "copy bundle/urcaps/com.example.welder-1.0.0.jar",
                "restart"), shown);
    }

    @Test
    public void aURCapInstalledBeforeTheBundlesAreSetIsListedAsActive() throws Exception {
        // This manager never gets setBundles; the bundle comes only through install.
        ThirdPartyBundleManager first = new ThirdPartyBundleManager(new ThirdPartyLicenseManager(), new UnremovableBundleManager());
        Bundle installed = first.install(framework.context, "reference:file:bundle/urcaps/com.example.gripper-1.0.0.jar");
        BundleWrapper listed = first.getThirdPartyBundles().iterator().next();
        assertEquals(installed, listed.getBundle());
        // A bundle installed before the list is set counts as active, needs a restart, is
        // removable and needs no licence.
        assertTrue(listed.isActive() && listed.requiresRestart() && listed.isRemovable() && !listed.requiresLicense());
    }
}
