// Stand-in for the host program: the robot's limits for the deceleration and distance of an until condition.
package gui.program.validation;

import com.ur.swing.validation.AutoCorrectionValidator;

public class UntilNodeValidationStrategyProvider {

    public AutoCorrectionValidator getAngularDecelerationValidatorInDegS2() {
        return new AutoCorrectionValidator(1.0, 2000.0, "°/s²");
    }

    public AutoCorrectionValidator getCartesianDecelerationValidatorInMS2() {
        return new AutoCorrectionValidator(0.01, 15.0, "m/s²");
    }

    public AutoCorrectionValidator getDistanceValidatorInMM() {
        return new AutoCorrectionValidator(0.1, 2000.0, "mm");
    }
}
