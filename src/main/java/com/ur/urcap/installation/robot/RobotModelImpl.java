/*
 * Answers URCap robot model queries by delegating to injected platform services: the robot type
 * comes from the type provider, the series from the software version, and the serial number from
 * robot identification. Identification and version are fetched through Providers on each call, so
 * each query reads whatever object the provider supplies at that moment.
 */
package com.ur.urcap.installation.robot;

import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentification;
import com.ur.polyscope.robot.configuration.urcap.URCapRobotTypeProvider;
import com.ur.polyscope.version.VersionSite;
import com.ur.urcap.api.domain.robot.RobotModel;

import javax.inject.Inject;
import javax.inject.Provider;

public class RobotModelImpl implements RobotModel {

	private Provider<RobotIdentification> robotIdentificationProvider;
	private URCapRobotTypeProvider urCapRobotTypeProvider;
	private Provider<VersionSite> versionSiteProvider;

	@Inject
	public RobotModelImpl(Provider<RobotIdentification> robotIdentificationProvider,
						  URCapRobotTypeProvider urCapRobotTypeProvider,
			  			  Provider<VersionSite> versionSiteProvider) {
		this.robotIdentificationProvider = robotIdentificationProvider;
		this.urCapRobotTypeProvider = urCapRobotTypeProvider;
		this.versionSiteProvider = versionSiteProvider;
	}

	@Override
	public RobotType getRobotType() {
		return urCapRobotTypeProvider.getRobotType();
	}

	@SuppressWarnings("boxing")
	@Override
	public RobotSeries getRobotSeries() {
		// Software major versions below 5 belong to the CB3 series
		if (versionSiteProvider.get().getUrSoftwareVersion().getMajorVersion() < 5) {
			return RobotSeries.CB3;
		} else {
			// Any major version of 5 or more, for example 5.x, falls through to the e-Series.
			return RobotSeries.E_SERIES;
		}
	}

	@Override
	public String getSerialNumber() {
		// Unwraps the serial number value object into its plain string.
		return robotIdentificationProvider.get().getSerialNumber().getSerialNumber();
	}

}
