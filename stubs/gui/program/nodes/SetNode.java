// Stand-in for the host program: a set node of the program; its settings as the node's screen edits them.
package gui.program.nodes;

import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.view.domain.program.expression.ExpressionBranchNode;

public class SetNode extends AbstractProgramNode {

    public enum Type { DIGITAL_PULSE, FLOAT_REGISTER, EXPRESSION }

    public Type type = Type.DIGITAL_PULSE;
    public PinReference output;
    /** Seconds. */
    public double pulseTime = 0.1;
    public double registerValue;
    public ExpressionBranchNode expression = new ExpressionBranchNode();

    public SetNode() {
        setAllowsChildren(false);
    }
}
