// Stand-in for the host program: the program's undo history. The changes of program nodes' data made during one event
// of the Swing event thread form one step; undo and redo put the values back and tell the nodes.
package com.ur.polyscope.program.undoredo;

import gui.polyscope.contribution.TypedProgramNodeModel;
import gui.program.ContributableProgramNode;

import java.awt.EventQueue;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

public final class UndoRedoStack {

    private static final Deque<List<Change>> undoSteps = new ArrayDeque<List<Change>>();
    private static final Deque<List<Change>> redoSteps = new ArrayDeque<List<Change>>();
    private static List<Change> openStep;
    private static boolean restoring;

    private UndoRedoStack() {
    }

    /** Called before the value of the key changes in the data of the node. */
    public static void record(TypedProgramNodeModel model, String key, ContributableProgramNode node) {
        if (node == null || restoring || !EventQueue.isDispatchThread()) {
            return;
        }
        if (openStep == null) {
            openStep = new ArrayList<Change>();
            undoSteps.push(openStep);
            redoSteps.clear();
            EventQueue.invokeLater(new Runnable() {
                @Override
                public void run() {
                    openStep = null;
                }
            });
        }
        openStep.add(new Change(model, key, node));
    }

    public static void undo() {
        move(undoSteps, redoSteps);
    }

    public static void redo() {
        move(redoSteps, undoSteps);
    }

    /** The step's changes are swapped last first; the reversed step is then in the order to swap them back. */
    private static void move(Deque<List<Change>> from, Deque<List<Change>> to) {
        openStep = null;
        if (from.isEmpty()) {
            return;
        }
        List<Change> step = from.pop();
        Collections.reverse(step);
        restoring = true;
        try {
            for (Change each : step) {
                each.swap();
            }
        } finally {
            restoring = false;
        }
        to.push(step);
    }

    private static final class Change {

        private final TypedProgramNodeModel model;
        private final String key;
        private final ContributableProgramNode node;
        private boolean present;
        private Object value;

        Change(TypedProgramNodeModel model, String key, ContributableProgramNode node) {
            this.model = model;
            this.key = key;
            this.node = node;
            present = model.containsKey(key);
            value = model.get(key);
        }

        /** Puts back the value kept and keeps the current one instead. */
        void swap() {
            boolean wasPresent = model.containsKey(key);
            Object current = model.get(key);
            if (present) {
                model.put(key, value);
            } else {
                model.remove(key);
            }
            present = wasPresent;
            value = current;
            node.referencesChanged();
        }
    }
}
