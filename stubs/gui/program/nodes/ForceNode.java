// Stand-in for the host program: a force node of the program; its settings as the node's screen edits them.
package gui.program.nodes;

import com.ur.polyscope.geomfeature.SpatialFeatureReference;
import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class ForceNode extends AbstractProgramNode {

    public enum Type { FRAME, SIMPLE, POINT, MOTION }

    public Type type = Type.FRAME;
    /** The frame's feature; none for the base. */
    public SpatialFeatureReference feature;
    /** How far the tool may deviate along x, y, z (metres) and about them (radians). */
    public double[] deviationLimits = {0.1, 0.1, 0.1, 0.3, 0.3, 0.3};
}
