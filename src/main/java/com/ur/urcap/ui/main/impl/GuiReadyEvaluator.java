package com.ur.urcap.ui.main.impl;

/**
 * Tells whether the host's screen is up, so that the user can be asked for something.
 */
public interface GuiReadyEvaluator {

	boolean isGuiReady();
}
