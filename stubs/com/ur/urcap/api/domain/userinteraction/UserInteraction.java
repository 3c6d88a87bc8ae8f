// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.userinteraction;

import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidationFactory;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputFactory;
import com.ur.urcap.api.domain.userinteraction.robot.movement.RobotMovement;

public interface UserInteraction {
    void getUserDefinedRobotPosition(RobotPositionCallback callback);

    void getUserDefinedRobotPosition(RobotPositionCallback2 callback);

    RobotMovement getRobotMovement();

    KeyboardInputFactory getKeyboardInputFactory();

    InputValidationFactory getInputValidationFactory();
}
