// Stand-in for the host program: a node of the program tree (a Swing tree node) with its type, state and references.
package com.ur.polyscope.program.nodes;

import com.ur.polyscope.viewfacade.naming.NamedEntity;
import com.ur.polyscope.viewfacade.naming.NamedEntityCollection;
import com.ur.reference.ReferenceOwner;

import java.util.Collection;
import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

public abstract class AbstractProgramNode extends DefaultMutableTreeNode implements ProgramNode, ReferenceOwner {

    private ProgramNodeType programNodeType;
    private State state = new State();

    /** The type decides whether the node may have children from now on. */
    public void setProgramNodeType(ProgramNodeType programNodeType) {
        this.programNodeType = programNodeType;
        setAllowsChildren(programNodeType.isChildrenAllowed());
    }

    @Override
    public boolean getAllowsChildren() {
        return programNodeType != null ? programNodeType.isChildrenAllowed() : super.getAllowsChildren();
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    /** Adds the named entities the node refers to; a plain node refers to none. */
    public Collection getReferenceEntities(Collection entities) {
        return entities;
    }

    /** Adds the named entities of the sub-tree (this node included). */
    public NamedEntityCollection getProgramEntitiesInSubtree(NamedEntityCollection entities) {
        for (Enumeration<?> nodes = breadthFirstEnumeration(); nodes.hasMoreElements();) {
            Object node = nodes.nextElement();
            if (node instanceof NamedEntity) {
                entities.add((NamedEntity) node);
            }
        }
        return entities;
    }

    public void accept(ProgramNodeVisitor visitor) {
    }

    /** The node's title (as the program root's), else its kind: the type's name without "Node", e.g. "Circle Move". */
    @Override
    public String toString() {
        return userObject != null ? super.toString() : getClass().getSimpleName().replaceFirst("Node$", "").replaceAll("(?<=[a-z])(?=[A-Z])", " ");
    }

    /** What the user may change of the node. */
    public static class State {
        private boolean childrenLocked;

        public void setChildrenLocked(boolean childrenLocked) {
            this.childrenLocked = childrenLocked;
        }

        public boolean isChildrenLocked() {
            return childrenLocked;
        }
    }
}
