/*
 * Adapts a selectable Swing button to the check-box interface, passing text and selection state
 * straight through to it. The radio-button adapter reuses this class.
 */
package com.ur.urcap.html.impl;

import com.ur.urcap.api.ui.component.InputCheckBox;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

public class SwingInputCheckBox extends SwingComponent implements InputCheckBox {

	/**
	 * Typed as AbstractButton, so check boxes, radio buttons or toggle buttons can all be wrapped.
	 */
	private final AbstractButton selectable;
	
	public SwingInputCheckBox(AbstractButton selectable) {
		this.selectable = selectable;
	}
	
	@Override
	public JComponent getComponent() {
		return selectable;
	}
	
	@Override
	public String getText() {
		return selectable.getText();
	}
	
	@Override
	public void setText(String text) {
		selectable.setText(text);
	}
	
	@Override
	public boolean isSelected() {
		return selectable.isSelected();
	}
	
	@Override
	public void setSelected(final boolean selectedState) {
		selectable.setSelected(selectedState);
	}
	
}
