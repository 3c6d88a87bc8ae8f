/*
 * Delivers a Move tab cancel to the adapted callback's onCancel. The call is wrapped so that its
 * program changes form one undo step, and any Throwable is logged and shown in the URCap exception
 * dialog instead of escaping run.
 */
package com.ur.urcap.ui.main.impl;

import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.util.logging.Log;

class CancelRunnable implements Runnable {
	private final UserInteractionImpl.CallbackAdapter robotPositionCallback;
	final MoveTabCallback moveCallback;

	CancelRunnable(MoveTabCallback moveTabCallback, UserInteractionImpl.CallbackAdapter robotPositionCallback) {
		this.moveCallback = moveTabCallback;
		this.robotPositionCallback = robotPositionCallback;
	}

	@Override
	public void run() {
		try {
			compoundProgramChangeWrappedOnCancel();
		} catch (Throwable t) {
			Log.error("Error in robotPositionCallback.onCancel", t);
			moveCallback.owner.userInteraction.factories.exceptionHandling.showURCapExceptionDialog(t,
					Thread.currentThread().getStackTrace()[1], robotPositionCallback.getClass());
		}
	}

	// Program changes made by the callback are grouped into one undo step
	@CompoundProgramChange
	private void compoundProgramChangeWrappedOnCancel() {
		robotPositionCallback.onCancel();
	}

}
