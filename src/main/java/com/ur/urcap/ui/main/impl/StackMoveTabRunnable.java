/*
 * Pushes the current card onto the FlipManager's stack and switches to the Move tab. It hands the
 * tab a MoveTabCallback that reports the user's choice back through the adapter, and
 * UserInteractionImpl starts it on a fresh thread.
 */
package com.ur.urcap.ui.main.impl;

import com.ur.move.MoveTab;
import com.ur.swing.FlipManager;

class StackMoveTabRunnable implements Runnable {

	private final UserInteractionImpl.CallbackAdapter robotPositionCallback;
	private final FlipManager flipManager;
	final UserInteractionImpl userInteraction;

	StackMoveTabRunnable(UserInteractionImpl userInteraction,
			FlipManager flipManager,
			UserInteractionImpl.CallbackAdapter robotPositionCallback) {
		this.userInteraction = userInteraction;
		this.flipManager = flipManager;
		this.robotPositionCallback = robotPositionCallback;
	}

	@Override
	public void run() {
		flipManager.stackCurrentCardAndSwitchTo(MoveTab.class, new MoveTabCallback(this, robotPositionCallback));
	}
}
