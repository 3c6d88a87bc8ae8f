/*
 * Receives the Move tab's result and turns it into URCap API values: the pose and TCP offset
 * become Poses in metres and radians, and the joint vector becomes JointPositions in radians.
 * Neither outcome calls the URCap callback directly. Each is wrapped in an OkRunnable or
 * CancelRunnable and queued through SwingUtil.invokeLater.
 */
package com.ur.urcap.ui.main.impl;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.move.legacy.MoveCallback;
import com.ur.swing.SwingUtil;
import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.jointposition.JointPositions;
import com.ur.urcap.api.domain.value.simple.Angle;
import com.ur.urcap.api.domain.value.simple.Length;

class MoveTabCallback implements MoveCallback {

	private final UserInteractionImpl.CallbackAdapter robotPositionCallback;
	/**
	 * This back-reference is used here to reach UserInteractionImpl's factories, and by the
	 * runnables to reach its exception dialog.
	 */
	final StackMoveTabRunnable owner;
	
	MoveTabCallback(StackMoveTabRunnable stackMoveTabRunnable, UserInteractionImpl.CallbackAdapter robotPositionCallback) {
		owner = stackMoveTabRunnable;
		this.robotPositionCallback = robotPositionCallback;
	}
	
	public void onOk(Pose6d p, JointPositionVector jpv, Pose6d tcpOffset) {

		// Indices 0 to 5 are read, so the vector must hold at least six joints.
		double[] joints = jpv.getJoints();
		final JointPositions jp = owner.userInteraction.jointPositionFactory.createJointPositions(
				joints[0], joints[1], joints[2], joints[3], joints[4], joints[5], Angle.Unit.RAD);
		
		final Pose pose = owner.userInteraction.poseFactory.createPose(
				p.getX(), p.getY(), p.getZ(), p.getRX(), p.getRY(), p.getRZ(), Length.Unit.M, Angle.Unit.RAD);
		final Pose tcpOffsetPose = owner.userInteraction.poseFactory.createPose(tcpOffset.getX(), tcpOffset.getY(),
				tcpOffset.getZ(), tcpOffset.getRX(), tcpOffset.getRY(), tcpOffset.getRZ(), Length.Unit.M,
				Angle.Unit.RAD);
		SwingUtil.invokeLater(new OkRunnable(this, robotPositionCallback, pose, jp, tcpOffsetPose));
	}
	
	@Override
	public void onCancel() {
		SwingUtil.invokeLater(new CancelRunnable(this, robotPositionCallback));
	}
}
