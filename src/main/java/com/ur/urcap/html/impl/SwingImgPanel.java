/*
 * Adapts a Swing label to the image-component interface, keeping the image only as the label's
 * icon.
 */
package com.ur.urcap.html.impl;

import com.ur.urcap.api.ui.component.ImgComponent;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class SwingImgPanel extends SwingComponent implements ImgComponent {

	private JLabel label;
	
	public SwingImgPanel(JLabel label) {
		this.label = label;
	}
	
	@Override
	public JComponent getComponent() {
		return label;
	}
	
	@Override
	public void setImage(final Image image) {
		if (image == null) {
			label.setIcon(null);
		} else {
			label.setIcon(new ImageIcon(image));
		}
	}
	
	@Override
	public Image getImage() {
		// Gets the image back by unwrapping the ImageIcon that setImage installs. A label with no
		// icon yields null.
		return label.getIcon() == null ? null : ((ImageIcon) label.getIcon()).getImage();
	}
	
}
