package com.ur.urcap.contribution.program;

import com.ur.view.polyscope.module.programs.ProgramModule;

import gui.polyscope.contribution.TypedProgramNodeModel;
import gui.program.ContributableProgramNode;

import java.util.Collection;
import java.util.List;

/**
 * Source of the program node types of the installed URCaps, and of the nodes standing in for saved
 * program nodes whose URCap is not installed.
 */
public interface URCapProgramProvider {
    List<URCapProgram> getProgramContributions();

    /**
     * A node keeping the saved model of a node type that no installed URCap offers.
     */
    ContributableProgramNode createMissingProgramContribution(TypedProgramNodeModel model, String id);

    /**
     * The factory of the node type with the (bundle qualified) id, or null if none has it.
     */
    ProgramModule.ContributableProgramNodeFactory getContributableProgramNodeFactory(String id);

    Collection<ProgramModule.ContributableProgramNodeFactory> getContributableProgramNodeFactories();
}
