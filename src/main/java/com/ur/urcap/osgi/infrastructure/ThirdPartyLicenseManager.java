package com.ur.urcap.osgi.infrastructure;

import com.ur.polyscope.license.URCapLicenseFilter;

import org.osgi.framework.Bundle;

/**
 * Tells which URCaps need a licence that the robot lacks. The host's licence filter keeps those
 * from starting, so they show as inactive with the register card.
 */
public class ThirdPartyLicenseManager {

	public boolean requiresLicense(Bundle bundle) {
		return URCapLicenseFilter.lacksLicense(bundle);
	}

	/**
	 * The host grants no licence while the program runs, so no licence is ever updated.
	 */
	public boolean isLicenseUpdated() {
		return false;
	}
}
