// Stand-in for the host program: the program's undo history. Each thread runs its program changes in modes that
// ProgramUndoRedoAspect enters and leaves; the innermost decides what a change of a program node's data does: in a
// compound change it joins that change's undo step (one step per outermost compound change), ignored it is made and
// not recorded, denied it is refused. Undo and redo put the values back and tell the nodes.
package com.ur.polyscope.program.undoredo;

import gui.polyscope.contribution.TypedProgramNodeModel;
import gui.program.ContributableProgramNode;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

public final class UndoRedoStack {

    public enum Mode {
        COMPOUND, IGNORED, DENIED
    }

    private static final Deque<List<Change>> undoSteps = new ArrayDeque<List<Change>>();
    private static final Deque<List<Change>> redoSteps = new ArrayDeque<List<Change>>();
    private static final ThreadLocal<Deque<Mode>> modes = new ThreadLocal<Deque<Mode>>() {
        @Override
        protected Deque<Mode> initialValue() {
            return new ArrayDeque<Mode>();
        }
    };
    private static final ThreadLocal<List<Change>> openStep = new ThreadLocal<List<Change>>();
    private static boolean restoring;

    private UndoRedoStack() {
    }

    public static void enter(Mode mode) {
        if (mode == Mode.COMPOUND && openStep.get() == null) {
            openStep.set(new ArrayList<Change>());
        }
        modes.get().push(mode);
    }

    /** Leaves the innermost mode; leaving the outermost compound change makes its changes one undo step. */
    public static void exit() {
        Deque<Mode> current = modes.get();
        if (current.pop() == Mode.COMPOUND && !current.contains(Mode.COMPOUND)) {
            List<Change> step = openStep.get();
            openStep.remove();
            if (!step.isEmpty()) {
                undoSteps.push(step);
                redoSteps.clear();
            }
        }
    }

    /** The innermost mode of this thread, or null outside all. */
    public static Mode currentMode() {
        return modes.get().peek();
    }

    /** Called before the value of the key changes in the data of the node. */
    public static void record(TypedProgramNodeModel model, String key, ContributableProgramNode node) {
        if (node == null || restoring) {
            return;
        }
        Mode mode = currentMode();
        if (mode == Mode.DENIED) {
            throw denied(key);
        }
        if (mode == Mode.COMPOUND) {
            openStep.get().add(new Change(model, key, node));
        }
    }

    public static IllegalStateException denied(String change) {
        return new IllegalStateException("The program must not be changed here (" + change + ")");
    }

    public static void undo() {
        move(undoSteps, redoSteps);
    }

    public static void redo() {
        move(redoSteps, undoSteps);
    }

    /** The step's changes are swapped last first; the reversed step is then in the order to swap them back. */
    private static void move(Deque<List<Change>> from, Deque<List<Change>> to) {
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
