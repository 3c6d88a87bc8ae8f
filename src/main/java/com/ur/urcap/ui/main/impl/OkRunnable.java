/*
 * Carries an accepted position, already converted to API values, to the adapted callback's onOk.
 * The call runs inside a CompoundProgramChange method, so program edits it makes form one undo
 * step. Any Throwable is logged and reported in the URCap exception dialog, which is given the
 * callback's class.
 */
package com.ur.urcap.ui.main.impl;

import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.jointposition.JointPositions;
import com.ur.util.logging.Log;

class OkRunnable implements Runnable {

	private final UserInteractionImpl.CallbackAdapter robotPositionCallback;
	private final Pose pose;
	private final JointPositions jointPositions;
	private final Pose tcpOffsetPose;
	/**
	 * Only read on failure, to reach the exception handling through MoveTabCallback's owner chain.
	 */
	final MoveTabCallback moveCallback;

	OkRunnable(MoveTabCallback moveTabCallback, UserInteractionImpl.CallbackAdapter robotPositionCallback, Pose pose,
			JointPositions jointPositions, Pose tcpOffsetPose) {
		this.moveCallback = moveTabCallback;
		this.robotPositionCallback = robotPositionCallback;
		this.pose = pose;
		this.jointPositions = jointPositions;
		this.tcpOffsetPose = tcpOffsetPose;
	}

	@Override
	public void run() {
		try {
			compoundProgramChangeWrappedOnOk();
		} catch (Throwable t) {
			Log.error("Error in robotPositionCallback.onOk", t);
			moveCallback.owner.userInteraction.factories.exceptionHandling.showURCapExceptionDialog(t,
					Thread.currentThread().getStackTrace()[1], robotPositionCallback.getClass());
		}
	}

	// Program changes made by the callback are grouped into one undo step
	@CompoundProgramChange
	private void compoundProgramChangeWrappedOnOk() {
		robotPositionCallback.onOk(pose, jointPositions, tcpOffsetPose);
	}

}
