// Stand-in for the host program: the limits of analog inputs in an until condition.
package gui.program.validation;

import com.ur.swing.validation.AutoCorrectionValidator;

public interface UntilIONodeValidationStrategyProvider {

    AutoCorrectionValidator getElectricalCurrentValidator();

    AutoCorrectionValidator getElectricalPotentialValidator();
}
