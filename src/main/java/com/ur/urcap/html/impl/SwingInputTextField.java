/*
 * Adapts a Swing text field to the text-input interface, reading and writing the field's own text.
 * getText therefore reflects what the user has typed.
 */
package com.ur.urcap.html.impl;

import com.ur.urcap.api.ui.component.InputTextField;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class SwingInputTextField extends SwingComponent implements InputTextField {

	private JTextField field;
	
	public SwingInputTextField(JTextField field) {
		this.field = field;
	}
	
	@Override
	public JComponent getComponent() {
		return field;
	}
	
	@Override
	public void setText(String text) {
		field.setText(text);
	}
	
	@Override
	public String getText() {
		return field.getText();
	}
	
}
