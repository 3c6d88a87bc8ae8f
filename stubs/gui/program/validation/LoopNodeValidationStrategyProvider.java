// Stand-in for the host program: the limits of a loop node (the URCap API sets none of them here).
package gui.program.validation;

public class LoopNodeValidationStrategyProvider {
}
