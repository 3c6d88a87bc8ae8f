/*
 * Exercises how ProgramURCaps installs a program-node URCap and hands out node factories. For both
 * a Swing and an HTML contribution, the nodes one factory creates share a single view, and select
 * decides which node's contribution that shared view acts on. The Swing test also checks the
 * view's labels, its build counts and the recorded refusals, and that the provider fails once
 * nothing is selected.
 */
package com.ur.urcap.contribution.program;

import static com.ur.urcap.contribution.program.ProgramURCaps.contribution;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.ur.swing.SwingUtil;
import com.ur.urcap.contribution.program.ProgramURCaps.HtmlURCap;
import com.ur.urcap.contribution.program.ProgramURCaps.SwingURCap;

import gui.program.ContributableProgramNode;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

import org.junit.Test;

public class URCapProgramNodeTest {
    /**
     * Fresh for every test, since JUnit creates a new instance of the test class for each test
     * method.
     */
    private final ProgramURCaps urCaps = new ProgramURCaps();

    @Test
    public void theSwingViewIsBuiltOnceInItsTitledPanelAndReachesOnlyTheSelectedContribution() {
        SwingURCap urCap = new SwingURCap("swing");
        ProgramNodeFactory factory = urCaps.install("swing", urCap);
        ContributableProgramNode first = factory.createNode();
        ContributableProgramNode second = factory.createNode();

        JComponent view = contribution(first).getView();
        // Both nodes get the same component, and the counters below confirm that the view and its
        // UI were each produced once.
        assertSame(view, contribution(second).getView());
        assertEquals(1, urCap.views);
        assertEquals(1, urCap.builds);
        List<String> texts = new ArrayList<>();
        for (Component each : SwingUtil.getAllComponents(view, JLabel.class)) {
            texts.add(((JLabel) each).getText());
        }
        assertEquals(Arrays.asList("Swing en", "swing view"), texts);
        // The expected order puts the buildUI refusal ahead of both constructor refusals.
        assertEquals(Arrays.asList("buildUI", "constructor", "constructor"), urCap.refusals);

        // After the second node is selected, the provider hands out the second node the URCap
        // recorded.
        urCaps.select(second);
        assertSame(urCap.nodes.get(1), urCap.provider.get());
        // With the selection cleared, the provider throws IllegalStateException instead of
        // returning a node.
        urCaps.select(null);
        try {
            urCap.provider.get();
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void theHtmlPageActsOnTheContributionOfTheSelectedNode() {
        HtmlURCap urCap = new HtmlURCap("count");
        ProgramNodeFactory factory = urCaps.install("html", urCap);
        ContributableProgramNode first = factory.createNode();
        ContributableProgramNode second = factory.createNode();
        JComponent page = contribution(first).getView();
        assertSame(page, contribution(second).getView());

        // The click lands on the shared page but must change only the second node's count, leaving
        // the first at 0.
        urCaps.select(second);
        ((JButton) SwingUtil.getAllComponents(page, JButton.class).get(0)).doClick();

        assertEquals("Count 0", contribution(first).getTreeTitle());
        assertEquals("Count 1", contribution(second).getTreeTitle());
    }
}
