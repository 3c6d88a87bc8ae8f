// Stand-in for the host program: the content of a contributable program node (its title, view, state, script, data).
package gui.polyscope.contribution;

import com.ur.polyscope.program.nodes.ProgramNodeType;
import com.ur.polyscope.scriptwriter.ChildrenScriptWriter;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.urcaps.extensions.programnodecontribution.ExtendedContribution;
import com.ur.util.Optional;

import gui.program.ContributableProgramNode;

import javax.swing.JComponent;

public interface Contribution extends ProgramNodeType {

    void setId(String id);

    void setProgramNodeModel(TypedProgramNodeModel model);

    void setNode(ContributableProgramNode node);

    String getId();

    String getTitle();

    String getTreeTitle();

    String getBundleAttribute(String name);

    Class getBackendClass();

    JComponent getView();

    JComponent getErrorView();

    boolean openView();

    void closeView();

    boolean isUndefined();

    boolean isThirdParty();

    boolean isNonUserInsertable();

    ScriptWriter generateScriptCode(ScriptWriter writer, ChildrenScriptWriter action);

    void showExceptionDialog(Exception e);

    TypedProgramNodeModel getProgramNodeModel();

    Contribution clone();

    ContributableProgramNode createNodeWithModelCloned();

    Optional<ExtendedContribution> getExtendedContribution();

    <T> Optional<T> getContributionAs(Class<T> contributionClass);
}
