// Stand-in for the host program: a wait node of the program; its settings as the node's screen edits them.
package gui.program.nodes;

import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.view.domain.program.expression.ExpressionBranchNode;

public class WaitNode extends AbstractProgramNode {

    public enum Type { TIME, DIGITAL_INPUT, FLOAT_REGISTER_INPUT, EXPRESSION }

    public Type type = Type.TIME;
    /** Seconds. */
    public double time = 1;
    public PinReference input;
    public boolean inputValue;
    public boolean greaterThan;
    public double registerValue;
    public ExpressionBranchNode expression = new ExpressionBranchNode();

    public WaitNode() {
        setAllowsChildren(false);
    }
}
