// Stand-in for the host program (launcher): saves the open program as XML and loads it back. A URCap node keeps its
// node type id and its data (each value as the host's persistence writes it, with the URCap framework's
// DataModelWriter/DataModelReader extensions); a built-in node keeps its type.
package com.ur.polyscope.launcher;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.urcaps.domain.DataModelReader;
import com.ur.polyscope.urcaps.domain.DataModelWriter;
import com.ur.polyscope.urcaps.domain.Pair;
import com.ur.view.polyscope.module.programs.ProgramModule;

import gui.polyscope.contribution.TypedProgramNodeModel;
import gui.program.ContributableProgramNode;
import gui.program.ProgramLoadingContextImpl;
import gui.program.ProgramRootNode;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.tree.DefaultTreeModel;

final class ProgramFile {

    private final Set<DataModelWriter> writers;
    private final Set<DataModelReader> readers;
    private final List<ProgramModule> modules;

    ProgramFile(Set<DataModelWriter> writers, Set<DataModelReader> readers, List<ProgramModule> modules) {
        this.writers = writers;
        this.readers = readers;
        this.modules = modules;
    }

    void save(AbstractProgramNode parent, PersistWriter writer) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            AbstractProgramNode child = (AbstractProgramNode) parent.getChildAt(i);
            PersistWriter node = writer.addChild("Node");
            if (child instanceof ContributableProgramNode) {
                TypedProgramNodeModel model = ((ContributableProgramNode) child).getContribution().getProgramNodeModel();
                node.setAttribute("id", ((ContributableProgramNode) child).getContribution().getId());
                for (Iterator<Map.Entry<String, Object>> values = model.getTypedIterator(); values.hasNext();) {
                    Map.Entry<String, Object> value = values.next();
                    if (value.getValue() != null) {
                        node.addValue(value.getKey(), value.getValue(), writers);
                    }
                }
            } else {
                node.setAttribute("type", child.getClass().getName());
            }
            save(child, node);
        }
    }

    void load(PersistReader reader, ProgramRootNode program) throws ReflectiveOperationException {
        ProgramLoadingContextImpl.setLoading(true);
        try {
            load(reader, program, program.getProgramTreeModel());
        } finally {
            ProgramLoadingContextImpl.setLoading(false);
        }
    }

    private void load(PersistReader reader, AbstractProgramNode parent, DefaultTreeModel tree) throws ReflectiveOperationException {
        for (PersistReader each : reader.getChildren("Node")) {
            AbstractProgramNode node;
            if (each.getAttribute("id").isEmpty()) {
                node = (AbstractProgramNode) Class.forName(each.getAttribute("type")).newInstance();
            } else {
                TypedProgramNodeModel model = new TypedProgramNodeModel();
                for (PersistReader value : each.getChildren(null)) {
                    Pair<String, Object> keyValue = "Node".equals(value.getName()) ? null : value.readValue(readers);
                    if (keyValue != null) {
                        model.put(keyValue.getKey(), keyValue.getValue());
                    }
                }
                node = modules.get(0).createNode(each.getAttribute("id"), model);
            }
            tree.insertNodeInto(node, parent, parent.getChildCount());
            load(each, node, tree);
        }
    }
}
