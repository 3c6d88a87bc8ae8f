/*
 * An HTML-backed URCap installation node: its title comes from the InstallationNodeService set on
 * it, and prepareUI binds that service into the HTML contribution.
 */
package com.ur.urcap.contribution.installation;

import com.ur.polyscope.installation.InstallationModifier;
import com.ur.urcap.api.contribution.InstallationNodeService;
import com.ur.util.logging.Log;

import javax.inject.Provider;

public class URCapInstallationNodeHtml extends AbstractURCapInstallation {

	private InstallationNodeService service;

	public URCapInstallationNodeHtml(Provider<InstallationContribution> contributionProvider, InstallationModifier installationModifier) {
		super(contributionProvider, installationModifier);
	}

	@Override
	public String getTitle() {
		String serviceName = "";
		if (service != null) {
			serviceName = service.getTitle();
		}
		return serviceName;
	}

	@Override
	public boolean hasInstallationContribution() {
		// The node counts as having a contribution when either a service is set or a saved model
		// exists, so saved data keeps it listed even without a service.
		if (service == null && installationModel == null) {
			return false;
		}
		return true;
	}

	@Override
	protected void prepareUI() {
		// Any Throwable from binding, including errors, is logged and not rethrown.
		try {
			((InstallationContributionHtml) contribution).bind(service);
		} catch (Throwable e) {
			Log.error("HTML or Backend object could not be loaded!", e);
		}
	}

	public void setInstallationNodeService(InstallationNodeService installationNodeService) {
		service = installationNodeService;
	}
}
