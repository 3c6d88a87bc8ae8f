/*
 * Gathers four collaborators through one injected constructor, so the user-interaction classes get
 * them as a single object. The fields are final and package-private: classes in this package read
 * them directly, and none can be reassigned after construction.
 */
package com.ur.urcap.ui.main.impl;

import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidationFactory;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputFactory;
import com.ur.urcap.contribution.ExceptionHandling;

import javax.inject.Inject;

/**
 * The services the user interaction hands to plug-ins or uses itself, injected together.
 */
public class UserInteractionFactories {

	final GuiReadyEvaluator guiReadyEvaluator;
	final KeyboardInputFactory keyboardInputFactory;
	final InputValidationFactory validatorFactory;
	final ExceptionHandling exceptionHandling;

	@Inject
	public UserInteractionFactories(GuiReadyEvaluator guiReadyEvaluator, KeyboardInputFactory keyboardInputFactory,
			InputValidationFactory validatorFactory, ExceptionHandling exceptionHandling) {
		this.guiReadyEvaluator = guiReadyEvaluator;
		this.keyboardInputFactory = keyboardInputFactory;
		this.validatorFactory = validatorFactory;
		this.exceptionHandling = exceptionHandling;
	}
}
