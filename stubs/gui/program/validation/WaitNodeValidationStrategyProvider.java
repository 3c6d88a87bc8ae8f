// Stand-in for the host program: the limits of a wait node, its analog input values as well.
package gui.program.validation;

import com.ur.swing.validation.AutoCorrectionValidator;

public class WaitNodeValidationStrategyProvider implements UntilIONodeValidationStrategyProvider {

    @Override
    public AutoCorrectionValidator getElectricalCurrentValidator() {
        return new AutoCorrectionValidator(4, 20, "mA");
    }

    @Override
    public AutoCorrectionValidator getElectricalPotentialValidator() {
        return new AutoCorrectionValidator(0, 10, "V");
    }
}
