// Stand-in for the host program: a waypoint of the program (its children are until nodes), its pose in base and in feature coordinates.
package gui.program.position;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramNodeVisitor;

import java.util.Collection;

public class WaypointNode extends AbstractProgramNode implements com.ur.polyscope.program.nodes.waypoint.WaypointNode {

    public static final String DEFAULT_NAME = "Waypoint";

    private String name = DEFAULT_NAME;
    /** The pose in base coordinates (x, y, z in metres, rx, ry, rz in radians). */
    private final double[] pose = new double[6];
    private double[] poseInFeature;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public double[] getWaypointPoseInFeatureCoordinates() {
        return poseInFeature;
    }

    /** The waypoint's feature is the base, so its pose in feature coordinates is its pose. */
    public void recalculatePoseInFeatureSpace() {
        poseInFeature = pose.clone();
    }

    /** A waypoint owns its name. */
    @Override
    public Collection getReferenceEntities(Collection entities) {
        entities.add(this);
        return entities;
    }

    @Override
    public void accept(ProgramNodeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        return name;
    }
}
