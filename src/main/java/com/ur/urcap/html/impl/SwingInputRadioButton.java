/*
 * Adds a no-argument call to the check-box adapter that selects the radio button. Deselecting
 * still goes through setSelected(false).
 */
package com.ur.urcap.html.impl;

import com.ur.urcap.api.ui.component.InputRadioButton;

import javax.swing.AbstractButton;

public class SwingInputRadioButton extends SwingInputCheckBox implements InputRadioButton {

	public SwingInputRadioButton(AbstractButton radioButton) {
		super(radioButton);
	}
	
	@Override
	public void setSelected() {
		super.setSelected(true);
	}
	
}
