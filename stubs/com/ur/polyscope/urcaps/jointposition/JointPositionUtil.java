// Stand-in for the host program: the factory of joint positions given to URCaps.
package com.ur.polyscope.urcaps.jointposition;

import com.ur.polyscope.valueobjects.PositionFactories;
import com.ur.urcap.api.domain.value.jointposition.JointPositionFactory;

public final class JointPositionUtil {

    private JointPositionUtil() {
    }

    public static JointPositionFactory getFactory() {
        return new PositionFactories();
    }
}
