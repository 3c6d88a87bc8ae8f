// Stand-in for the host program (launcher): saves the open program as XML and loads it back. A URCap node keeps its
// node type id and its data (numbers, texts, arrays of them, simple values, and what the URCap framework's DataModelWriter/
// DataModelReader extensions write and read); a built-in node keeps its type.
package com.ur.polyscope.launcher;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.urcaps.domain.DataModelReader;
import com.ur.polyscope.urcaps.domain.DataModelWriter;
import com.ur.polyscope.urcaps.domain.Pair;
import com.ur.polyscope.valueobjects.SimpleValue;
import com.ur.util.logging.Log;
import com.ur.view.polyscope.module.programs.ProgramModule;

import gui.polyscope.contribution.TypedProgramNodeModel;
import gui.program.ContributableProgramNode;
import gui.program.ProgramLoadingContextImpl;
import gui.program.ProgramRootNode;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.tree.DefaultTreeModel;

final class ProgramFile {

    private static final List<String> SCALARS = Arrays.asList("Boolean", "Integer", "Long", "Float", "Double", "String");
    private static final List<Class<?>> ITEM_TYPES = Arrays.<Class<?>>asList(boolean.class, int.class, long.class, float.class, double.class, String.class);
    private static final List<String> ITEMS = Arrays.asList("boolean", "int", "long", "float", "double", "String");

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
                    saveValue(value.getKey(), value.getValue(), node);
                }
            } else {
                node.setAttribute("type", child.getClass().getName());
            }
            save(child, node);
        }
    }

    private void saveValue(String key, Object value, PersistWriter node) {
        if (value == null) {
            return;
        }
        String type = value.getClass().getSimpleName();
        if (ITEM_TYPES.contains(value.getClass().getComponentType())) {
            PersistWriter array = node.addChild("Array");
            array.setAttribute("key", key);
            array.setAttribute("type", value.getClass().getComponentType().getSimpleName());
            for (int i = 0; i < Array.getLength(value); i++) {
                array.addChild("Item").setAttribute("value", String.valueOf(Array.get(value, i)));
            }
            return;
        }
        if (SCALARS.contains(type) || value instanceof SimpleValue) {
            PersistWriter element = node.addChild(SCALARS.contains(type) ? type : "SimpleValue");
            element.setAttribute("key", key);
            element.setAttribute("type", type);
            element.setAttribute("value", value.toString());
            return;
        }
        for (DataModelWriter each : writers) {
            if (each.canWrite(value)) {
                each.write(key, value, node);
                return;
            }
        }
        Log.warning("Not saved: " + key);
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
                    loadValue(value, model);
                }
                node = modules.get(0).createNode(each.getAttribute("id"), model);
            }
            tree.insertNodeInto(node, parent, parent.getChildCount());
            load(each, node, tree);
        }
    }

    private static Object array(PersistReader reader) {
        int type = ITEMS.indexOf(reader.getAttribute("type"));
        List<PersistReader> items = reader.getChildren("Item");
        Object array = Array.newInstance(ITEM_TYPES.get(type), items.size());
        for (int i = 0; i < items.size(); i++) {
            Array.set(array, i, scalar(SCALARS.get(type), items.get(i).getAttribute("value")));
        }
        return array;
    }

    private static Object scalar(String type, String text) {
        switch (type) {
            case "Boolean":
                return Boolean.valueOf(text);
            case "Integer":
                return Integer.valueOf(text);
            case "Long":
                return Long.valueOf(text);
            case "Float":
                return Float.valueOf(text);
            case "Double":
                return Double.valueOf(text);
            default:
                return text;
        }
    }

    private void loadValue(PersistReader value, TypedProgramNodeModel model) {
        String key = value.getAttribute("key");
        String text = value.getAttribute("value");
        switch (value.getName()) {
            case "Node":
                return;
            case "SimpleValue":
                model.put(key, SimpleValue.parse(value.getAttribute("type"), text));
                return;
            case "Array":
                model.put(key, array(value));
                return;
            default:
                if (SCALARS.contains(value.getName())) {
                    model.put(key, scalar(value.getName(), text));
                    return;
                }
                for (DataModelReader each : readers) {
                    if (each.canRead(value.getName())) {
                        Pair<String, Object> keyValue = each.readKeyValue(value.getName(), value);
                        model.put(keyValue.getKey(), keyValue.getValue());
                        return;
                    }
                }
        }
    }
}
