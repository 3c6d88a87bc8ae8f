package com.ur.urcap.ui.main.impl;

import gui.main.URGUI;

/**
 * The screen is ready once the host's main window has been initialized.
 */
public class URGuiReadyEvaluator implements GuiReadyEvaluator {

	@Override
	public boolean isGuiReady() {
		return URGUI.isInitialized();
	}
}
