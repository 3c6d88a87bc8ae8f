// Stand-in for the host program: a module that contributes program node types to the program tab.
package com.ur.view.polyscope.module.programs;

import gui.polyscope.contribution.TypedProgramNodeModel;
import gui.program.ContributableProgramNode;

import java.util.Map;

public interface ProgramModule {

    /** The node types offered for insertion, by id, in the order the insert menu shows them. */
    Map<String, ContributableProgramNodeFactory> getContributions();

    /** The node of a saved program entry: made by the node type of that id, or a stand-in when no such type is there. */
    ContributableProgramNode createNode(String id, TypedProgramNodeModel model);

    interface ContributableProgramNodeFactory {

        String getId();

        String getTitle();

        boolean isDeprecated();

        boolean isNonUserInsertable();

        ContributableProgramNode createNode();

        ContributableProgramNode createNode(TypedProgramNodeModel model);
    }
}
