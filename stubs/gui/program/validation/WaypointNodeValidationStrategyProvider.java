// Stand-in for the host program: the robot's limits for waypoint motion.
package gui.program.validation;

import com.ur.swing.validation.AutoCorrectionValidator;

public class WaypointNodeValidationStrategyProvider {

    public AutoCorrectionValidator getCartesianJointSpeedLimitValidatorEnglishMeterS() {
        return new AutoCorrectionValidator(0.001, 3.0, "m/s");
    }

    public AutoCorrectionValidator getCartesianJointAccelerationLimitValidatorEnglishInMeterS2() {
        return new AutoCorrectionValidator(0.001, 15.0, "m/s²");
    }
}
