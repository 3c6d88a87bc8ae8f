// Stand-in for the host program: told what the user chose on the Move tab (pose, joints, TCP offset) or that the user cancelled.
package com.ur.polyscope.move.legacy;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;

public interface MoveCallback {

    void onOk(Pose6d pose, JointPositionVector joints, Pose6d tcpOffset);

    void onCancel();
}
