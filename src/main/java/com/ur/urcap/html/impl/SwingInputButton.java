/*
 * Adapts a Swing button to the input-button interface. Text goes straight to the button, and an
 * image is shown as the button's icon.
 */
package com.ur.urcap.html.impl;

import com.ur.urcap.api.ui.component.InputButton;

import java.awt.Image;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

public class SwingInputButton extends SwingComponent implements InputButton {

	private final AbstractButton button;
	/**
	 * Holds the image last passed to setImage, so getImage returns that object without unwrapping
	 * the icon.
	 */
	private Image image;
	
	public SwingInputButton(AbstractButton button) {
		this.button = button;
	}
	
	@Override
	public JComponent getComponent() {
		return button;
	}
	
	@Override
	public String getText() {
		return button.getText();
	}
	
	@Override
	public void setText(String text) {
		button.setText(text);
	}
	
	@Override
	public Image getImage() {
		return image;
	}
	
	@Override
	public void setImage(final Image image) {
		this.image = image;
		// A null image clears the icon instead of wrapping null.
		if (image == null) {
			button.setIcon(null);
		} else {
			button.setIcon(new ImageIcon(image));
		}
	}
	
}
