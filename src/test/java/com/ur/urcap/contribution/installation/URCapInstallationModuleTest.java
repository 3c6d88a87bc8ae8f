/*
 * Tests URCapInstallationModule against a fixture of installed URCaps: beta and alpha are visible
 * TestURCap nodes, installed in that order, and some tests add the HiddenURCap gamma. save
 * marshals the module under a "URCaps" root element and serializes it to an XML string. read
 * parses such a string back into a PersistReader. Together they let tests round-trip, edit or
 * hand-write installation data. The tests cover tree listing, lookup by class, loading current and
 * legacy formats, clearing, missing URCaps and preamble script output.
 */
package com.ur.urcap.contribution.installation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.swing.SwingUtil;
import com.ur.polyscope.valueobjects.ValueFactories;
import com.ur.urcap.api.contribution.installation.CreationContext.NodeCreationType;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.urcap.api.domain.variable.Variable;
import com.ur.urcap.contribution.installation.InstalledURCaps.HiddenURCap;
import com.ur.urcap.contribution.installation.InstalledURCaps.TestURCap;
import com.ur.urcap.domain.variable.AbstractVariable;
import com.ur.urcap.domain.variable.VariableFactoryImpl;
import com.ur.util.event.EventNotificationService;
import com.ur.view.polyscope.module.UIInstallationNode;
import com.ur.view.variables.domain.VariableLookupService;

import gui.installation.ContributionStateListener;
import gui.polyscope.setup.treenodes.geom.GeomPoseNodeContributed;
import gui.program.EntityFactory;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.junit.Test;
import org.w3c.dom.Document;

public class URCapInstallationModuleTest {
    private final InstalledURCaps urCaps = new InstalledURCaps();
    private final TestURCap beta = new TestURCap("beta");
    private final TestURCap alpha = new TestURCap("alpha");
    private final HiddenURCap gamma = new HiddenURCap("gamma");
    /**
     * beta is installed before alpha, so the tree test can show that listing sorts rather than
     * keeping install order. The vendors differ too: "Example" makes beta third-party and gives it
     * a script header, and "Universal Robots" gives alpha none.
     */
    private final URCapInstallationNodeSwing betaNode = urCaps.install("com.example.BetaService", beta, "Example");
    private final URCapInstallationNodeSwing alphaNode = urCaps.install("com.example.AlphaService", alpha, "Universal Robots");
    private final URCapInstallationModule module = urCaps.module();

    /**
     * Builds an empty DOM whose root is "URCaps", lets the module write its entries under that
     * root, then serializes the whole document with a default Transformer. The result is a string
     * that tests can search or edit with plain replace calls.
     */
    private static String save(URCapInstallationModule module) throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        document.appendChild(document.createElement("URCaps"));
        module.marshal(null, new PersistWriter(document.getDocumentElement()));
        StringWriter xml = new StringWriter();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(xml));
        return xml.toString();
    }

    /**
     * Decodes the string as UTF-8, parses it and wraps the document's root element, which is the
     * same "URCaps" element that save writes.
     */
    private static PersistReader read(String xml) throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        return new PersistReader(document.getDocumentElement());
    }

    /**
     * Uses each node's toString and appends " (missing)" when the node reports a warning. For
     * example, a missing node titled "gone node" becomes "gone node (missing)", so one list
     * assertion checks both order and state.
     */
    private static List<String> titles(List<UIInstallationNode> nodes) {
        List<String> titles = new ArrayList<>();
        for (UIInstallationNode each : nodes) {
            titles.add(each + (each.hasWarning() ? " (missing)" : ""));
        }
        return titles;
    }

    @Test
    public void theTreeListsTheNodesSortedWithoutTheHiddenOnes() {
        // gamma is installed, but it must not appear in the tree.
        urCaps.install("com.example.GammaService", gamma, "Example");
        List<UIInstallationNode> nodes = module.getUIInstallationNodes();
        // alpha comes first even though it was installed after beta.
        assertEquals(Arrays.asList("alpha node", "beta node"), titles(nodes));
        // The first tree entry wraps the very node object returned by install for alpha.
        assertSame(alphaNode, ((URCapInstallationModule.URCapNode) nodes.get(0)).getInstallationNode());
    }

    @Test
    public void aPlugInGetsTheInstallationNodeOfTheTypeItAsksFor() {
        urCaps.install("com.example.GammaService", gamma, "Example");
        // Lookup goes by the class the plug-in asks for, so the hidden gamma is still reachable.
        GetInstallationContribution getContribution = new GetInstallationContribution(new URCapContributionProviderImpl(urCaps));
        assertSame(gamma, getContribution.getContribution(HiddenURCap.class));
        // Both beta and alpha are TestURCaps, and beta, which was installed first, is what comes
        // back.
        assertSame(beta, getContribution.getContribution(TestURCap.class));
        // A class that no installed contribution has gives null.
        assertNull(getContribution.getContribution(String.class));
    }

    @Test
    public void savedDataLoadsBackIntoTheSameURCapByIdThenByName() throws Exception {
        // A global variable with an empty lookup service, used to check that variable values
        // survive a save and load.
        Variable variable = new VariableFactoryImpl(new EntityFactory(), new VariableLookupService(Collections.emptyList())).createGlobalVariable("height");
        alpha.model.set("count", 3);
        alpha.model.set("name", "pick");
        alpha.model.set("weights", new double[] {0.5, 1.5});
        alpha.model.set("height", variable);
        // 250 mm is read back below as 0.25 m, so the unit is preserved and converted.
        alpha.model.set("reach", new ValueFactories().createLength(250, Length.Unit.MM));
        String xml = save(module);
        // Clearing first makes the later asserts prove the values come from the loaded XML and not
        // from memory.
        module.clearData();
        assertFalse(alpha.model.isSet("count"));

        // unmarshal returns the module itself.
        assertSame(module, module.unmarshal(read(xml)));
        // After loading, the node's creation context reports LOAD.
        assertEquals(NodeCreationType.LOAD, alpha.context.getNodeCreationType());
        assertEquals(3, alpha.model.get("count", 0));
        assertEquals("pick", alpha.model.get("name", ""));
        assertArrayEquals(new double[] {0.5, 1.5}, alpha.model.get("weights", new double[0]), 0);
        assertEquals("height", ((AbstractVariable) alpha.model.get("height", (Variable) null)).getDisplayName());
        assertEquals(0.25, alpha.model.get("reach", (Length) null).getAs(Length.Unit.M), 1e-9);

        // The saved service id is replaced with one nothing is installed under, and the name
        // attribute becomes "alpha 2". The data still lands in alpha, the node's URCap information
        // takes the saved name, and the tree gains no missing node.
        module.unmarshal(read(xml.replace("id=\"com.example.AlphaService\"", "id=\"com.example.alpha\"").replace("name=\"alpha\"", "name=\"alpha 2\"")));
        assertEquals(3, alpha.model.get("count", 0));
        assertEquals("alpha 2", alphaNode.getURCapInformation().getName());
        assertEquals(Arrays.asList("alpha node", "beta node"), titles(module.getUIInstallationNodes()));
    }

    @Test
    public void theLegacyOptionsFormatLoads() throws Exception {
        // Legacy layout: one URCapOptions element per URCap with Option children, each holding
        // key, type and value. The four types int, boolean, double and String must come back as
        // typed model values.
        module.unmarshal(read("<URCaps><URCapOptions id=\"com.example.beta\" name=\"beta\" vendor=\"Example\">"
                + "<Option key=\"count\" type=\"int\" value=\"4\"/><Option key=\"fast\" type=\"boolean\" value=\"true\"/>"
                + "<Option key=\"speed\" type=\"double\" value=\"0.25\"/><Option key=\"tool\" type=\"String\" value=\"vacuum\"/>"
                + "</URCapOptions></URCaps>"));
        assertEquals(4, beta.model.get("count", 0));
        assertTrue(beta.model.get("fast", false));
        assertEquals(0.25, beta.model.get("speed", 0.0), 0);
        assertEquals("vacuum", beta.model.get("tool", ""));
    }

    @Test
    public void clearingResetsEveryURCapDropsMissingOnesAndTellsTheListeners() throws Exception {
        final List<String> events = new ArrayList<>();
        // A dynamic proxy listener records each method name it receives, so the test sees which
        // notifications fire and in what order.
        EventNotificationService.register(this, ContributionStateListener.class, InstalledURCaps.proxy(ContributionStateListener.class,
                (proxy, method, arguments) -> events.add(method.getName())));
        beta.model.set("count", 2);
        // Saved data with alpha's id swapped for an unknown one gives the module a missing node
        // for clearData to drop.
        module.unmarshal(read(save(module).replace("com.example.AlphaService", "com.example.GoneService")));
        module.clearData();
        // Clearing returns the creation context to NEW.
        assertEquals(NodeCreationType.NEW, beta.context.getNodeCreationType());
        assertFalse(beta.model.isSet("count"));
        assertEquals(Arrays.asList("alpha node", "beta node"), titles(module.getUIInstallationNodes()));
        // The list holds exactly these three, which were registered before the load, so loading
        // fired none of them and clearing fired one pre/modified/post cycle.
        assertEquals(Arrays.asList("preContributionModified", "contributionModified", "postContributionModified"), events);
    }

    @Test
    public void savedDataOfAURCapNotInstalledIsAMissingNodeWithItsDetailsRemovableFromTheInstallation() throws Exception {
        // Renames the service id, the URCap id and every other "alpha" to "gone". The saved entry
        // then describes a URCap that is not installed, and its node title becomes "gone node".
        String xml = save(module).replace("id=\"com.example.AlphaService\"", "id=\"com.example.GoneService\"")
                .replace("com.example.alpha", "com.example.gone").replace("alpha", "gone");
        // Two contributed features, owned by gone and by beta. Removing the missing node must
        // release only gone's.
        urCaps.features.add(new GeomPoseNodeContributed(() -> "com.example.gone"));
        urCaps.features.add(new GeomPoseNodeContributed(() -> "com.example.beta"));
        module.unmarshal(read(xml));
        List<UIInstallationNode> nodes = module.getUIInstallationNodes();
        // The missing node follows the installed ones and carries the warning.
        assertEquals(Arrays.asList("alpha node", "beta node", "gone node (missing)"), titles(nodes));
        MissingURCapInstallationNode missing = (MissingURCapInstallationNode) nodes.get(2).getInstallation();
        List<String> details = labels(missing.getInstallationContribution().getComponent());
        // The details panel shows the node type, URCap name and developer taken from the saved
        // data.
        assertTrue(details.containsAll(Arrays.asList("Missing URCap", "Installation node type: gone node", "URCap name: gone", "Developer: Universal Robots")));
        // Until it is removed, the missing node's data is still written on save.
        assertTrue(save(module).contains("id=\"com.example.GoneService\""));

        // Records the change count so the test can check that removal counts as exactly one
        // installation change.
        int changes = urCaps.modifier.getChangeCount();
        JComponent shown = missing.getInstallationContribution().getComponent();
        // The component gets a parent so that revalidating it reaches the RepaintManager.
        new JPanel().add(shown);
        List<JComponent> laidOut = new ArrayList<>();
        // Replaces the repaint manager with one that records every component marked invalid, which
        // shows whether removal re-lays out the shown panel.
        RepaintManager.setCurrentManager(new RepaintManager() {
            @Override
            public void addInvalidComponent(JComponent component) {
                laidOut.add(component);
            }
        });
        // Runs the removal on the Swing event thread and waits for it to finish.
        SwingUtilities.invokeAndWait(missing.getRemoveFromInstallationRunnable());
        // null puts back Swing's default manager for later code on this thread group.
        RepaintManager.setCurrentManager(null);
        assertTrue(laidOut.contains(shown));
        assertEquals(Arrays.asList("alpha node", "beta node"), titles(module.getUIInstallationNodes()));
        // Only the removed URCap's resources are released.
        assertEquals(Arrays.asList("com.example.gone"), urCaps.releasedResources);
        // beta's feature stays and gone's is dropped, leaving one feature in the list.
        assertEquals("com.example.beta", ((GeomPoseNodeContributed) urCaps.features.get(0)).getContributorInfo().getOwnerId());
        assertEquals(1, urCaps.features.size());
        assertEquals(changes + 1, urCaps.modifier.getChangeCount());
        // The same panel now tells the user that the URCap has been removed.
        assertTrue(labels(missing.getInstallationContribution().getComponent()).contains("<html>has been removed from the installation.</html>"));
        assertFalse(save(module).contains("GoneService"));
    }

    /**
     * Collects the text of every JLabel inside the panel, so tests can check what a panel shows.
     */
    private static List<String> labels(JComponent panel) {
        List<String> texts = new ArrayList<>();
        for (Component each : SwingUtil.getAllComponents(panel, JLabel.class)) {
            texts.add(((JLabel) each).getText());
        }
        return texts;
    }

    @Test
    public void thePreambleHasEachURCapsScriptInOrderWithAHeaderForThirdPartyURCaps() {
        // beta's count 2 appears as "beta = 2", and alpha, which has no count, writes "alpha = 0".
        beta.model.set("count", 2);
        ScriptWriter writer = new ScriptWriter();
        module.generatePreambleScript(writer, null);
        // beta's script comes first, as installed, even though the tree sorts alpha first. Only
        // beta, the third-party URCap, is wrapped in begin and end lines naming source name,
        // version, vendor and node type.
        assertEquals("# begin: URCap Installation Node\n#   Source: beta, 1.0.0, Example\n#   Type: beta node\nbeta = 2\n"
                + "# end: URCap Installation Node\nalpha = 0\n", writer.toString());

        // Makes beta's script generation throw.
        beta.failScript = true;
        try {
            module.generatePreambleScript(new ScriptWriter(), null);
            fail();
        } catch (RuntimeException expected) {
            assertEquals("no script", expected.getCause().getMessage());
        }
        // Exactly one report, a dialog without a flight report.
        assertEquals(Arrays.asList("showURCapExceptionDialogWithoutFlightReport: no script"), urCaps.reports);
        // Only the failing node is marked as in error.
        assertTrue(betaNode.hasError());
        assertFalse(alphaNode.hasError());
    }
}
