package com.ur.urcap.contribution.program;

import com.ur.polyscope.scriptwriter.ChildrenScriptWriter;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.util.logging.Log;

import gui.polyscope.contribution.Contribution;
import gui.program.ContributableProgramNode;
import gui.tools.LanguagePack;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * The content of a saved program node whose URCap is not installed. It keeps the node's data and
 * children, so that saving the program writes them back, and leaves the program undefined.
 */
public class MissingProgramContribution extends BaseProgramContribution {

    public MissingProgramContribution() {
        super(null);
    }

    @Override
    public boolean isChildrenAllowed() {
        return true;
    }

    @Override
    public boolean isPlaceHolderRequired() {
        return false;
    }

    @Override
    public String getTitle() {
        return LanguagePack.getTextResource().missingUrcap();
    }

    /**
     * The title and the id of the missing node type.
     */
    @Override
    public String getTreeTitle() {
        return getTitle() + ": " + getId();
    }

    @Override
    public String getBundleAttribute(String name) {
        return null;
    }

    @Override
    public Class getBackendClass() {
        return getClass();
    }

    @Override
    public JComponent getView() {
        return new JLabel(getTreeTitle());
    }

    @Override
    public JComponent getErrorView() {
        return getView();
    }

    @Override
    public boolean openView() {
        return true;
    }

    @Override
    public void closeView() {
    }

    @Override
    public boolean isUndefined() {
        return true;
    }

    @Override
    public boolean isThirdParty() {
        return true;
    }

    @Override
    public boolean isNonUserInsertable() {
        return true;
    }

    /**
     * Writes nothing: the node's code is not there.
     */
    @Override
    public ScriptWriter generateScriptCode(ScriptWriter writer, ChildrenScriptWriter action) {
        return writer;
    }

    @Override
    public void showExceptionDialog(Exception e) {
        Log.error("Error in the node of a missing URCap", e);
    }

    @Override
    public Contribution clone() {
        MissingProgramContribution copy = new MissingProgramContribution();
        copy.setId(getId());
        copy.setProgramNodeModel(model.clone());
        return copy;
    }

    @Override
    public ContributableProgramNode createNodeWithModelCloned() {
        Contribution copy = clone();
        ContributableProgramNode node = new ContributableProgramNode(copy);
        copy.getProgramNodeModel().setTarget(node);
        return node;
    }
}
