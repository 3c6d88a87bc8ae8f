// Stand-in for the host program: a direction node of the program (a move along a direction until a condition).
package gui.program.direction;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.util.Optional;
import com.ur.view.domain.program.expression.ExpressionBranchNode;

import gui.program.direction.DirectionsLookup.Direction;
import gui.program.services.geom.GeomFeatureReferenceBase;

public class MoveDirectionNode extends AbstractProgramNode {

    private Optional<GeomFeatureReferenceBase> featureReference = Optional.empty();
    private Optional<Direction> selectedDirection = Optional.empty();
    private Optional<ExpressionBranchNode> expression = Optional.empty();
    private Optional<ToolMotionParams> toolMotionParams = Optional.empty();

    public Optional<GeomFeatureReferenceBase> getFeatureReference() {
        return featureReference;
    }

    public void setFeatureReference(Optional<GeomFeatureReferenceBase> featureReference) {
        this.featureReference = featureReference;
    }

    public Optional<Direction> getSelectedDirection() {
        return selectedDirection;
    }

    public void setSelectedDirection(Optional<Direction> selectedDirection) {
        this.selectedDirection = selectedDirection;
    }

    public Optional<ExpressionBranchNode> getExpression() {
        return expression;
    }

    public void setExpression(Optional<ExpressionBranchNode> expression) {
        this.expression = expression;
    }

    public Optional<ToolMotionParams> getToolMotionParams() {
        return toolMotionParams;
    }

    public void setToolMotionParams(Optional<ToolMotionParams> toolMotionParams) {
        this.toolMotionParams = toolMotionParams;
    }

    /** The tool's own speed (m/s) and acceleration (m/s²). */
    public static class ToolMotionParams {
        public final double speed;
        public final double accel;

        public ToolMotionParams(double speed, double accel) {
            this.speed = speed;
            this.accel = accel;
        }
    }
}
