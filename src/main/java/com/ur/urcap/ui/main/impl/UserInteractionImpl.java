/*
 * Implements UserInteraction for URCaps: it hands out the robot movement, keyboard and validation
 * factories, and it lets a URCap ask the user to pick a robot position in the Move tab. Both
 * public callback types are first wrapped in a CallbackAdapter, so StackMoveTabRunnable,
 * MoveTabCallback, OkRunnable and CancelRunnable handle a single shape. A request is acted on only
 * when a FlipManager exists, the GUI is ready and the running-robot check passes. The current
 * panel is then told to skip one close/open cycle before the tab switch starts on a new thread.
 */
package com.ur.urcap.ui.main.impl;

import com.ur.polyscope.urcaps.jointposition.robotposition.PositionParametersBuilder;
import com.ur.polyscope.viewfacade.monitor.RunningRobotRequirement;
import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;
import com.ur.urcap.api.domain.userinteraction.RobotPositionCallback;
import com.ur.urcap.api.domain.userinteraction.RobotPositionCallback2;
import com.ur.urcap.api.domain.userinteraction.UserInteraction;
import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidationFactory;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputFactory;
import com.ur.urcap.api.domain.userinteraction.robot.movement.RobotMovement;
import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.PoseFactory;
import com.ur.urcap.api.domain.value.jointposition.JointPositionFactory;
import com.ur.urcap.api.domain.value.jointposition.JointPositions;
import com.ur.urcap.api.domain.value.robotposition.PositionParameters;
import com.ur.urcap.contribution.OpenCloseVeto;
import com.ur.urcap.contribution.program.URCapContribution;

import gui.commandpanels.ContributableProgramNodePanel;

import javax.inject.Inject;
import javax.inject.Provider;

public class UserInteractionImpl implements UserInteraction {
	
	private final RobotMovement robotMovement;
	private final RunningRobotRequirement runningRobotRequirement;
	/**
	 * Package-visible so MoveTabCallback can build API values from the Move tab's raw data.
	 */
	final JointPositionFactory jointPositionFactory;
	final PoseFactory poseFactory;
	private final Provider<FlipManager> flipManagerProvider;
	final Provider<PositionParametersBuilder> positionParametersBuilderProvider;
	/**
	 * Also read by OkRunnable and CancelRunnable to show the exception dialog.
	 */
	final UserInteractionFactories factories;
	
	@Inject
	UserInteractionImpl(JointPositionFactory jointPositionFactory, Provider<FlipManager> flipManagerProvider,
			UserInteractionFactories factories, RobotMovement robotMovement,
			RunningRobotRequirement runningRobotRequirement, PoseFactory poseFactory,
			Provider<PositionParametersBuilder> positionParametersBuilderProvider) {
		this.jointPositionFactory = jointPositionFactory;
		this.flipManagerProvider = flipManagerProvider;
		this.factories = factories;
		this.robotMovement = robotMovement;
		this.runningRobotRequirement = runningRobotRequirement;
		this.poseFactory = poseFactory;
		this.positionParametersBuilderProvider = positionParametersBuilderProvider;
	}
	
	@Override
	public void getUserDefinedRobotPosition(final RobotPositionCallback2 callback) {
		
		CallbackAdapter callbackAdapter = new CallbackAdapter() {

			@Override
			public void onOk(Pose p, JointPositions jp, Pose tcpOffset) {
				
				// The builder is fetched from the provider on each accept. The joint positions
				// become the q-near value and the TCP offset is set before build(p) produces the
				// parameters for the pose.
				PositionParametersBuilder positionParametersBuilder = positionParametersBuilderProvider.get();
				PositionParameters positionParameters = positionParametersBuilder
						.setQNear(jp)
						.setTCPOffset(tcpOffset)
						.build(p);
				
				callback.onOk(positionParameters);
			}

			@Override
			public 
			void onCancel() {
				callback.onCancel();
			}
		};

		doGetUserDefinedRobotPosition(callbackAdapter);
	}
	
	@Override
	public void getUserDefinedRobotPosition(final RobotPositionCallback callback) {

		CallbackAdapter callbackAdapter = new CallbackAdapter() {

			@Override
			public void onOk(Pose p, JointPositions jp, Pose tcpOffset) {
				// The older callback has no TCP offset parameter, so the offset reported by the
				// Move tab is dropped here.
				callback.onOk(p, jp);
			}

			@Override
			public 
			void onCancel() {
				callback.onCancel();
			}

		};

		doGetUserDefinedRobotPosition(callbackAdapter);
	}
	
	private void doGetUserDefinedRobotPosition(CallbackAdapter robotPositionCallback) {
		// The provider is queried per request and the result is null-checked. Because the && chain
		// short-circuits, checkAndNotify runs only once a FlipManager exists and the GUI is ready.
		// If any check fails the method returns without ever calling onOk or onCancel.
		FlipManager fm = flipManagerProvider.get();
		if( fm!=null && factories.guiReadyEvaluator.isGuiReady()
				&& runningRobotRequirement.checkAndNotify() ) {
			// Keep the current view from closing/reopening when switching to the Move tab
			Object currentPanel = CardPanel.getCurrentPanel();
			if (currentPanel instanceof OpenCloseVeto) {
				((OpenCloseVeto)currentPanel).vetoCloseOpenOnce();
			} else if (currentPanel instanceof ContributableProgramNodePanel) {
				// For a contributed program node panel, the one-time denial goes to the node's
				// contribution, cast to URCapContribution.
				URCapContribution contribution = (URCapContribution)((ContributableProgramNodePanel)currentPanel).getNode().getContribution();
				contribution.denyCloseOpenViewOnce();
			}
			// The switch happens off the calling thread, and the user's answer arrives later
			// through MoveTabCallback.
			new Thread(new StackMoveTabRunnable(this, fm, robotPositionCallback)).start();
		}
	}

	@Override
	public RobotMovement getRobotMovement() {
		return robotMovement;
	}

	@Override
	public KeyboardInputFactory getKeyboardInputFactory() {
		return factories.keyboardInputFactory;
	}
	
	@Override
	public InputValidationFactory getInputValidationFactory() {
		return factories.validatorFactory;
	}

	
	/**
	 * Common shape for both callback versions: onOk receives the pose, joint positions and TCP
	 * offset, and onCancel takes nothing.
	 */
	abstract static class CallbackAdapter {
		public abstract void onOk(Pose p, JointPositions jp, Pose tcpOffset);
		public abstract void onCancel();
	}
}
