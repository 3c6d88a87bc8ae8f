// Stand-in for the host program: the robot's limits for the settings of the program's nodes.
package gui.program.validation;

public class ValidationStrategyProviderService {

    public WaitNodeValidationStrategyProvider getWaitNodeValidationStrategyProvider() {
        return new WaitNodeValidationStrategyProvider();
    }

    public WaypointNodeValidationStrategyProvider getWaypointNodeValidationStrategyProvider() {
        return new WaypointNodeValidationStrategyProvider();
    }

    public SetNodeValidationStrategyProvider getSetNodeValidationStrategyProvider() {
        return new SetNodeValidationStrategyProvider();
    }

    public LoopNodeValidationStrategyProvider getLoopNodeValidationStrategyProvider() {
        return new LoopNodeValidationStrategyProvider();
    }

    public ForceNodeValidationStrategyProvider getForceNodeValidationStrategyProvider() {
        return new ForceNodeValidationStrategyProvider();
    }
}
