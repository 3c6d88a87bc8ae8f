// Stand-in for the host program: the data of a contributable program node, linked to its node and to the data model over it.
package gui.polyscope.contribution;

import com.ur.polyscope.persistence.TypedDictionary;
import com.ur.polyscope.program.undoredo.UndoRedoStack;
import com.ur.urcap.api.domain.data.DataModel;

import gui.program.ContributableProgramNode;

import java.util.Iterator;
import java.util.Map;

public class TypedProgramNodeModel extends TypedDictionary {

    private ContributableProgramNode target;
    private DataModel callback;

    public void setTarget(ContributableProgramNode target) {
        this.target = target;
    }

    public void setCallback(DataModel callback) {
        this.callback = callback;
    }

    @Override
    public void put(String key, Object value) {
        UndoRedoStack.record(this, key, target);
        super.put(key, value);
    }

    @Override
    public boolean remove(String key) {
        UndoRedoStack.record(this, key, target);
        return super.remove(key);
    }

    /** A copy of the values, linked to no node. */
    @Override
    public TypedProgramNodeModel clone() {
        TypedProgramNodeModel copy = new TypedProgramNodeModel();
        for (Iterator<Map.Entry<String, Object>> values = getTypedIterator(); values.hasNext();) {
            Map.Entry<String, Object> each = values.next();
            copy.put(each.getKey(), each.getValue());
        }
        return copy;
    }
}
