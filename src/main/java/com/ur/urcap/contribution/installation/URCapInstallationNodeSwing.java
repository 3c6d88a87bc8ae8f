/*
 * A Swing-backed URCap installation node: its title is localized with the system locale, and
 * errors thrown while configuring the service are stored and then attached to the contribution in
 * prepareUI. configureInstallation has to run before prepareUI for such an error to reach the
 * contribution.
 */
package com.ur.urcap.contribution.installation;

import com.ur.polyscope.installation.InstallationModifier;
import com.ur.urcap.api.contribution.installation.ContributionConfiguration;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeService;
import com.ur.urcap.api.domain.SystemAPI;

import java.util.Locale;

import javax.inject.Provider;

public class URCapInstallationNodeSwing extends AbstractURCapInstallation {

	private final SystemAPI systemAPI;
	private SwingInstallationNodeService service;
	/**
	 * Holds the RuntimeException from configureContribution until prepareUI hands it to the
	 * contribution; it stays null when configuration succeeds or no service is set.
	 */
	private RuntimeException configurationException = null;

	public URCapInstallationNodeSwing(Provider<InstallationContribution> contributionProvider, SystemAPI systemAPI, InstallationModifier installationModifier) {
		super(contributionProvider, installationModifier);
		this.systemAPI = systemAPI;
	}

	@Override
	public String getTitle() {
		String serviceName = "";
		if (service != null) {
			// The title is asked for in the system's current locale on every call; it is empty
			// when no service is set.
			Locale locale =  systemAPI.getSystemSettings().getLocalization().getLocale();
			serviceName = service.getTitle(locale);
		}
		return serviceName;
	}

	@Override
	public boolean hasInstallationContribution() {
		// As in the HTML node, either a service or a saved model is enough to count as having a
		// contribution.
		if (service == null && installationModel == null) {
			return false;
		}
		return true;
	}

	/**
	 * Store the exception so that it can be set as the error
	 * of the contribution when the UI is prepared.
	 */
	@Override
	public void configureInstallation(ContributionConfiguration configuration) {
		if (service != null) {
			try {
				service.configureContribution(configuration);
			} catch (RuntimeException e) {
				configurationException = e;
			}
		}
	}

	@Override
	protected void prepareUI() {
		if (service != null) {
			((InstallationContributionSwing) contribution).bind(service);
		}
		if (configurationException != null) {
			contribution.setError(configurationException);
		}
	}

	public void setInstallationNodeService(SwingInstallationNodeService swingInstallationNodeService) {
		service = swingInstallationNodeService;
	}
}
