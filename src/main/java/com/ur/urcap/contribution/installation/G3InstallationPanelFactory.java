/*
 * Builds titled installation panels by asking the injected PanelCreator for a header styled from
 * look-and-feel defaults, then wrapping the restricted content beneath it. Both public overloads
 * route through getPanel, which chooses a plain or logo header depending on whether an icon is
 * supplied.
 */
package com.ur.urcap.contribution.installation;

import com.ur.swing.RestrictedPanel;
import com.ur.urcap.contribution.PanelCreator;

import java.awt.Color;
import java.awt.Font;

import javax.inject.Inject;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class G3InstallationPanelFactory implements InstallationPanelFactory {

	private final PanelCreator componentFactory;

	/**
	 * Title styling is read from UIManager once, when the class loads, so a later look-and-feel
	 * change does not reach these constants.
	 */
	private static final Border TITLE_BORDER = (Border) UIManager.get("InstallationContributionTitle.border");
	private static final Font TITLE_FONT = (Font) UIManager.get("InstallationContributionTitle.font");
	private static final Color TITLE_BACKGROUND_COLOR = (Color) UIManager
			.get("InstallationContributionTitle.background");

	@Inject
	public G3InstallationPanelFactory(PanelCreator componentFactory) {
		this.componentFactory = componentFactory;
	}

	@Override
	public JComponent createTitledPanel(String title, RestrictedPanel restrictedComponent) {
		return componentFactory.createTitledPanel(getPanel(title, null), restrictedComponent);
	}

	@Override
	public JComponent createTitledPanel(String title, RestrictedPanel restrictedComponent, Icon icon) {
		return componentFactory.createTitledPanel(getPanel(title, icon), restrictedComponent);
	}

	private JPanel getPanel(String title, Icon icon) {
		// A null icon, which the two-argument overload always passes, selects the header without a
		// logo.
		if (icon == null) {
			return componentFactory.createTitlePanel(title, TITLE_BACKGROUND_COLOR, TITLE_FONT, TITLE_BORDER);
		}
		return componentFactory.createTitlePanelWithLogo(title, TITLE_BACKGROUND_COLOR, TITLE_FONT, TITLE_BORDER,
				icon);
	}
}
