/*
 * Tests the URCapProgramModule built on ProgramURCaps. It checks which node types the module
 * offers and in what order, and which configuration calls a service may make and when. It also
 * checks how saved nodes are rebuilt: by their type's factory, or as missing-URCap nodes that keep
 * their data. Each test starts from a fresh ProgramURCaps and installs its services there.
 */
package com.ur.urcap.contribution.program;

import static com.ur.urcap.contribution.program.ProgramURCaps.contribution;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ur.urcap.api.contribution.program.CreationContext.NodeCreationType;
import com.ur.urcap.contribution.program.ProgramURCaps.Gripper;
import com.ur.urcap.contribution.program.ProgramURCaps.HtmlURCap;
import com.ur.urcap.contribution.program.ProgramURCaps.SwingURCap;
import com.ur.view.polyscope.module.programs.ProgramModule.ContributableProgramNodeFactory;

import gui.polyscope.contribution.Contribution;
import gui.polyscope.contribution.TypedProgramNodeModel;
import gui.program.ContributableProgramNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;

public class URCapProgramModuleTest {
    private final ProgramURCaps urCaps = new ProgramURCaps();

    @Test
    public void offersTheNodeTypesOfTheURCapsInDisplayOrderWithTheirSettings() {
        HtmlURCap html = new HtmlURCap("count");
        // Display order ids set while configuring decide the order: swing at -1 comes before html
        // at 2, though html was installed first.
        html.configure = configuration -> configuration.setDisplayOrderId(2);
        SwingURCap swing = new SwingURCap("swing");
        swing.configure = configuration -> configuration.setDisplayOrderId(-1);
        swing.childrenAllowed = false;
        swing.deprecated = true;
        swing.userInsertable = false;
        urCaps.install("html", html);
        urCaps.install("swing", swing);

        Map<String, ContributableProgramNodeFactory> types = urCaps.module().getContributions();

        // Type ids join the URCap's id with the service id, e.g. com.example.swing and swing give
        // com.example.swing.swing.
        assertEquals(Arrays.asList("com.example.swing.swing", "com.example.html.count"), new ArrayList<>(types.keySet()));
        ProgramNodeFactory swingType = (ProgramNodeFactory) types.get("com.example.swing.swing");
        // The Swing title is asked with the English locale of the install's settings, giving
        // "Swing en".
        assertEquals("Swing en", swingType.getTitle());
        assertFalse(swingType.isChildrenAllowed());
        assertTrue(swingType.isDeprecated());
        // userInsertable false shows as isNonUserInsertable true.
        assertTrue(swingType.isNonUserInsertable());
        ProgramNodeFactory htmlType = (ProgramNodeFactory) types.get("com.example.html.count");
        assertEquals("Count", htmlType.getTitle());
        assertTrue(htmlType.isChildrenAllowed());
        assertFalse(htmlType.isDeprecated());
        assertFalse(htmlType.isNonUserInsertable());
    }

    @Test
    public void theConfigurationCountsOnlyWhileTheServiceConfigures() {
        HtmlURCap urCap = new HtmlURCap("count");
        Gripper[] gripper = new Gripper[1];
        urCap.configure = configuration -> {
            // All calls run inside configure, while configuring is allowed.
            configuration.getProgramDebuggingSupport().setAllowPauseOnChildNodes(false);
            configuration.getProgramDebuggingSupport().setAllowStartFromNode(false);
            gripper[0] = configuration.getDeviceRegistrationManager(Gripper.class);
            gripper[0].register("left");
            // NaN is refused: it is reported as a dialog, and the sorting id stays 0.
            configuration.setDisplayOrderId(Double.NaN);
        };
        ProgramNodeFactory factory = urCaps.install("html", urCap);
        URCapContribution contribution = contribution(factory.createNode());

        assertEquals(0, factory.getSortingId(), 0);
        assertEquals(Collections.singletonList("showURCapExceptionDialog: Invalid display order id:NaN"), urCaps.reports);
        // Made after configuring ended, so it has no effect and pausing on the node stays allowed.
        urCap.configuration.getProgramDebuggingSupport().setAllowPauseOnNode(false);
        assertTrue(contribution.canPauseOnContribution());
        assertFalse(contribution.canPauseOnContributionChildNodes());
        assertFalse(contribution.canStartFromContribution());
        // Starting from a child node was never changed, so it stays allowed.
        assertTrue(contribution.canStartFromContributionChildNode());
        try {
            // The manager got while configuring refuses to register afterwards; only "left" was
            // registered.
            gripper[0].register("right");
            fail();
        } catch (IllegalStateException expected) {
            assertEquals(Collections.singletonList("left"), urCaps.registeredDevices);
        }
    }

    @Test
    public void savedNodesAreMadeByTheirTypeOrKeptAsMissingURCapNodes() throws Exception {
        HtmlURCap urCap = new HtmlURCap("count");
        // The variable that add sets must not be written into the saved model on load.
        urCap.variable = urCaps.variables.createGlobalVariableImpl("v");
        urCaps.install("html", urCap);
        TypedProgramNodeModel saved = new TypedProgramNodeModel();
        saved.put("count", 3);
        // With loading on, the rebuilt node is expected as LOAD and to ask for sub-tree removal
        // rather than creation.
        urCaps.loading = true;

        ContributableProgramNode node = urCaps.module().createNode("com.example.html.count", saved);

        assertEquals("Count 3", contribution(node).getTreeTitle());
        assertEquals(NodeCreationType.LOAD, urCap.nodes.get(0).context.getNodeCreationType());
        assertFalse(saved.containsKey("variable"));
        assertEquals(Collections.singletonList("remove"), urCaps.subTrees);
        assertSame(node, urCaps.subTreeNodes.get(0));
        // The node works on the saved model itself, so the change shows in saved.
        urCaps.change(() -> urCap.nodes.get(0).model.set("count", 4));
        assertEquals(4, saved.get("count"));

        // An id with no installed factory gives a missing-URCap node that is undefined and keeps
        // the very same saved model.
        Contribution missing = urCaps.module().createNode("com.example.gone.node", saved).getContribution();
        assertEquals("Missing URCap: com.example.gone.node", missing.getTreeTitle());
        assertTrue(missing.isUndefined());
        assertSame(saved, missing.getProgramNodeModel());
    }

    @Test
    public void aMissingURCapNodeIsCopiedWithItsTypeAndACopyOfItsData() {
        TypedProgramNodeModel saved = new TypedProgramNodeModel();
        saved.put("count", 3);
        // Cloning a missing node keeps its type id and copies its data into a new model.
        Contribution copy = urCaps.module().createNode("com.example.gone.node", saved).clone().getContribution();
        assertEquals("Missing URCap: com.example.gone.node", copy.getTreeTitle());
        assertNotSame(saved, copy.getProgramNodeModel());
        assertEquals(3, copy.getProgramNodeModel().get("count"));
    }
}
