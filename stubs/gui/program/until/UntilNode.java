// Stand-in for the host program: an until node of the program (under a waypoint or a direction); its settings as the node's screen edits them.
package gui.program.until;

import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.valueobjects.Length;
import com.ur.util.Optional;
import com.ur.view.domain.program.expression.ExpressionBranchNode;

import gui.program.until.types.UntilDistanceNode;

public class UntilNode extends AbstractProgramNode {

    public enum Type { EXPRESSION, DISTANCE, REACHED_WAYPOINT, IO_INPUT }

    public Type type = Type.EXPRESSION;
    public ExpressionBranchNode expression = new ExpressionBranchNode();
    /** rad/s²; null for the shared deceleration (so for the cartesian one). */
    public Double angularDeceleration;
    /** m/s². */
    public Double cartesianDeceleration;
    public Length distance = UntilDistanceNode.DEFAULT_DISTANCE;
    public Optional<Length> blend = Optional.empty();
    /** A digital or analog input or a float register; none for no input. */
    public PinReference input;
    public boolean inputValue;
    public boolean greaterThan;
    /** The register's value, or the analog input's value in mA (current) or V. */
    public float threshold;
    public boolean current;
}
