/*
 * Adapts a Swing label to the label interface, forwarding text to the label and showing an image
 * as its icon.
 */
package com.ur.urcap.html.impl;

import com.ur.urcap.api.ui.component.LabelComponent;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class SwingLabel extends SwingComponent implements LabelComponent {

	private JLabel label;
	/**
	 * Holds the image given to setImage, so getImage returns that same object rather than
	 * unwrapping the icon.
	 */
	private Image image;

	public SwingLabel(JLabel label) {
		this.label = label;
	}
	
	@Override
	public Image getImage() {
		return image;
	}
	
	@Override
	public void setImage(final Image image) {
		this.image = image;
		// A null image clears the icon.
		if (image == null) {
			label.setIcon(null);
		} else {
			label.setIcon(new ImageIcon(image));
		}
	}
	
	@Override
	public void setText(final String text) {
		label.setText(text);
	}
	
	@Override
	public String getText() {
		return label.getText();
	}

	@Override
	public JComponent getComponent() {
		return label;
	}
	
}
