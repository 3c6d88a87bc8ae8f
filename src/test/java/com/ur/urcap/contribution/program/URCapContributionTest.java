/*
 * Tests a single URCapContribution made by the HTML test URCap's factory: its data model, tree
 * title, whether it is defined, undo, view calls, script and copying. Each test gets a fresh
 * ProgramURCaps, installs the count service under the name html and creates one node. It then
 * works on the first plug-in node the service recorded. Writes go through urCaps.change, since the
 * model refuses writes outside recordChanges.
 */
package com.ur.urcap.contribution.program;

import static com.ur.urcap.contribution.program.ProgramURCaps.contribution;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ur.polyscope.program.undoredo.UndoRedoStack;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.urcap.api.contribution.program.CreationContext.NodeCreationType;
import com.ur.urcap.api.domain.variable.GlobalVariable;
import com.ur.urcap.api.domain.variable.VariableFactory;
import com.ur.urcap.contribution.program.ProgramURCaps.HtmlURCap;
import com.ur.urcap.contribution.program.ProgramURCaps.Node;
import com.ur.urcap.domain.variable.AbstractVariable;
import com.ur.urcap.domain.variable.VariableConverterImpl;
import com.ur.urcap.domain.variable.VariableFactoryImpl;
import com.ur.urcap.domain.variable.VariableModelImpl;
import com.ur.view.variables.InstallationVariableReference;
import com.ur.view.variables.domain.VariableLookupService;

import gui.polyscope.DashBoard;
import gui.program.ContributableProgramNode;
import gui.program.EntityFactory;
import gui.program.ProgramRootNode;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class URCapContributionTest {
    private final ProgramURCaps urCaps = new ProgramURCaps();
    private final HtmlURCap urCap = new HtmlURCap("count");
    /**
     * The node is created during field setup, so every test starts with one "create" request in
     * subTrees.
     */
    private final ContributableProgramNode node = urCaps.install("html", urCap).createNode();
    private final URCapContribution contribution = contribution(node);
    private final Node plugin = urCap.nodes.get(0);

    @Test
    public void aNewNodeGetsItsDataModelAndSubTreeAndShowsItsTitle() throws Exception {
        urCaps.change(() -> plugin.model.set("count", 2));

        // A node from createNode counts as NEW; copies and loaded nodes count as LOAD.
        assertEquals(NodeCreationType.NEW, plugin.context.getNodeCreationType());
        assertEquals(2, contribution.getProgramNodeModel().get("count"));
        assertEquals("Count 2", contribution.getTreeTitle());
        assertEquals(Collections.singletonList("create"), urCaps.subTrees);
        assertSame(node, urCaps.subTreeNodes.get(0));
    }

    @Test
    public void isUndefinedWhileAModelValueDoesNotResolve() throws Exception {
        // The variable refers to an installation variable with no matching entity yet, so the node
        // stays undefined until its entity is added.
        AbstractVariable variable = urCaps.variables.createVariable(new InstallationVariableReference("v"));
        urCaps.change(() -> plugin.model.set("v", variable));
        assertTrue(contribution.isUndefined());

        urCaps.entities.add(variable.getVariable());
        assertFalse(contribution.isUndefined());
    }

    @Test
    public void theDataChangesOnlyInsideRecordChangesAsOneUndoStepAndNeverWhileTheTitleIsAsked() throws Exception {
        try {
            // A write outside recordChanges throws, with a message naming recordChanges.
            plugin.model.set("count", 1);
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("recordChanges"));
        }
        urCaps.change(() -> {
            plugin.model.set("count", 3);
            plugin.model.set("name", "three");
        });
        assertEquals("Count 3", contribution.getTreeTitle());
        // One undo takes back both writes of the change: count is 0 again and name is unset.
        UndoRedoStack.undo();
        assertEquals("Count 0", contribution.getTreeTitle());
        assertFalse(plugin.model.isSet("name"));

        // Once getTitle writes the model, the title comes back empty and the refused set is
        // reported as an exception dialog.
        plugin.changeOnTitle = true;
        assertEquals("", contribution.getTreeTitle());
        assertEquals(Collections.singletonList("showURCapExceptionDialog: The program must not be changed here (set)"), urCaps.reports);
    }

    @Test
    public void theVariableModelListsTheGlobalVariablesANodeOfTheProgramKeeps() throws Exception {
        // A lookup over no entities; the globals are expected to be found through the node once it
        // is in the program set on the DashBoard.
        VariableLookupService lookup = new VariableLookupService(Collections.emptyList());
        lookup.setVariableConverter(new VariableConverterImpl());
        VariableModelImpl variables = new VariableModelImpl(lookup, new VariableFactoryImpl(new EntityFactory(), lookup), null);
        VariableFactory factory = variables.getVariableFactory();
        GlobalVariable first = factory.createGlobalVariable("first");
        GlobalVariable second = factory.createGlobalVariable("second");
        urCaps.change(() -> {
            plugin.model.set("first", first);
            plugin.model.set("second", second);
        });
        ProgramRootNode program = new ProgramRootNode();
        program.add(node);
        DashBoard.setProgram(program);

        // Both globals the node keeps are listed, and the filter by display name finds only
        // second.
        assertEquals(2, variables.getAll().size());
        assertEquals(1, variables.get(variable -> ((AbstractVariable) variable).getDisplayName().equals("second")).size());
    }

    @Test
    public void opensAndClosesTheViewOncePerChangeUnlessDeniedOnce() {
        // The second open is not passed on; after denyCloseOpenViewOnce the next close and reopen
        // do not reach the plug-in either, which still shows 1 open and 0 closes.
        contribution.openView();
        contribution.openView();
        contribution.denyCloseOpenViewOnce();
        contribution.closeView();
        contribution.openView();
        assertEquals(1, plugin.opened);
        assertEquals(0, plugin.closed);

        // Only the first of two closes reaches the plug-in.
        contribution.closeView();
        contribution.closeView();
        assertEquals(1, plugin.closed);
    }

    @Test
    public void writesTheNodeScriptThroughTheURCapScriptWriter() {
        ScriptWriter writer = new ScriptWriter();
        // The children writer runs where the node calls writeChildren, giving "count =
        // 0\nchild\n".
        contribution.generateScriptCode(writer, children -> children.appendLine("child"));
        assertEquals("count = 0\nchild\n", writer.toString());

        plugin.failScript = true;
        try {
            // The node throws before writeChildren, so the null children writer is never used; the
            // failure is reported without a flight report and rethrown.
            contribution.generateScriptCode(writer, null);
            fail();
        } catch (RuntimeException expected) {
            assertEquals(Collections.singletonList("showURCapExceptionDialogWithoutFlightReport: no script"), urCaps.reports);
        }
    }

    @Test
    public void aCopyIsMadeFromACopyOfTheModelWithoutNewVariables() throws Exception {
        urCaps.change(() -> plugin.model.set("count", 5));
        // Set after the original was made, so only the copy's creation could pick it up.
        urCap.variable = urCaps.variables.createGlobalVariableImpl("v");

        // Cloning makes a second plug-in node of type LOAD from a separate copy of the model
        // without the variable, so later changes to it (6) leave the original (5) alone.
        URCapContribution copy = contribution(node.clone());
        Node copied = urCap.nodes.get(1);
        urCaps.change(() -> copied.model.set("count", 6));

        assertEquals(NodeCreationType.LOAD, copied.context.getNodeCreationType());
        assertFalse(copy.getProgramNodeModel().containsKey("variable"));
        assertEquals(6, copy.getProgramNodeModel().get("count"));
        assertEquals(5, contribution.getProgramNodeModel().get("count"));
        assertNotSame(contribution.getProgramNodeModel(), copy.getProgramNodeModel());
        // The copy asks for removal of a sub-tree, after the original's create.
        assertEquals(Arrays.asList("create", "remove"), urCaps.subTrees);
    }
}
