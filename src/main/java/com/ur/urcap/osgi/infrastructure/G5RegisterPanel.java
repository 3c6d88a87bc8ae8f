package com.ur.urcap.osgi.infrastructure;

import com.ur.i18n.TextResource;

import javax.inject.Inject;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

/**
 * The register part of the G5 licence card: tells the user that the URCap needs a licence this
 * robot does not hold.
 */
public class G5RegisterPanel {

	private final JScrollPane registerScrollPane;

	@Inject
	public G5RegisterPanel(TextResource textResource) {
		JEditorPane text = new JEditorPane("text/html", textResource.urcapLicenseRequired());
		text.setEditable(false);
		registerScrollPane = new JScrollPane(text);
	}

	public JScrollPane getRegisterScrollPane() {
		return registerScrollPane;
	}
}
