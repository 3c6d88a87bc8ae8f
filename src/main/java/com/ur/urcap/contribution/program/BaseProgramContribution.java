package com.ur.urcap.contribution.program;

import com.ur.polyscope.urcaps.extensions.programnodecontribution.ExtendedContribution;
import com.ur.urcap.domain.variable.VariableFactoryImpl;
import com.ur.util.Optional;

import gui.polyscope.contribution.Contribution;
import gui.polyscope.contribution.TypedProgramNodeModel;
import gui.program.ContributableProgramNode;

/**
 * What the contributions of URCap program nodes share: the node's data model and the id of the node
 * type, as the host sets them.
 */
public abstract class BaseProgramContribution implements Contribution {
    protected TypedProgramNodeModel model;
    private String id;

    /**
     * The variable factory is taken as the host gives it; the shared part wraps no variables.
     */
    protected BaseProgramContribution(VariableFactoryImpl variableFactory) {
    }

    @Override
    public void setProgramNodeModel(TypedProgramNodeModel model) {
        this.model = model;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    /**
     * The node is not needed here.
     */
    @Override
    public void setNode(ContributableProgramNode node) {
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public TypedProgramNodeModel getProgramNodeModel() {
        return model;
    }

    @Override
    public abstract Contribution clone();

    /**
     * None by default.
     */
    @Override
    public Optional<ExtendedContribution> getExtendedContribution() {
        return Optional.empty();
    }

    /**
     * None by default.
     */
    @Override
    public <T> Optional<T> getContributionAs(Class<T> contributionClass) {
        return Optional.empty();
    }
}
