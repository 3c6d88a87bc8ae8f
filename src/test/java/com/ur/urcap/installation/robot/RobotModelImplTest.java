/*
 * Checks that RobotModelImpl reports robot type, serial number and series, and that
 * SystemSettingsImpl and LocalizationImpl map the user's Settings to locales and a unit type. The
 * model gets its data from providers queried on each call, which lets a test change the software
 * version between calls.
 */
package com.ur.urcap.installation.robot;

import static org.junit.Assert.assertEquals;

import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentification;
import com.ur.polyscope.robot.configuration.robotidentification.SerialNumber;
import com.ur.polyscope.robot.configuration.urcap.URCapRobotTypeProvider;
import com.ur.polyscope.version.Version;
import com.ur.polyscope.version.VersionSite;
import com.ur.urcap.api.domain.robot.RobotModel;
import com.ur.urcap.api.domain.system.localization.Localization;
import com.ur.urcap.api.domain.system.localization.UnitType;
import com.ur.urcap.systemsettings.LocalizationImpl;
import com.ur.urcap.systemsettings.SystemSettingsImpl;
import com.ur.view.Settings;

import java.util.Locale;

import javax.inject.Provider;

import org.junit.Test;

public class RobotModelImplTest {

    /**
     * Not final, so the test can swap the version; the provider below reads the field on each get.
     */
    private Version softwareVersion = new Version(5, 1, 0);

    private final RobotModelImpl robotModel = new RobotModelImpl(new Provider<RobotIdentification>() {
        @Override
        public RobotIdentification get() {
            return new RobotIdentification(new SerialNumber("20185500042"));
        }
    }, new URCapRobotTypeProvider(RobotModel.RobotType.PAYLOAD_5KG), new Provider<VersionSite>() {
        @Override
        public VersionSite get() {
            return new VersionSite(softwareVersion);
        }
    });

    @Test
    public void theRobotModelReportsTypeSeriesAndSerialNumberOfTheRobot() {
        assertEquals(RobotModel.RobotType.PAYLOAD_5KG, robotModel.getRobotType());
        assertEquals("20185500042", robotModel.getSerialNumber());
        // Version 5.1.0 gives E_SERIES; after the switch to 3.15.0 the same model reports CB3, so
        // the series comes from the software version read at call time.
        assertEquals(RobotModel.RobotSeries.E_SERIES, robotModel.getRobotSeries());
        softwareVersion = new Version(3, 15, 0);
        assertEquals(RobotModel.RobotSeries.CB3, robotModel.getRobotSeries());
    }

    @Test
    public void systemSettingsGiveTheLocalizationOfTheUsersSettings() {
        // The arguments are the UI locale, the locale for the programming language and the unit
        // type.
        final Settings settings = new Settings(Locale.GERMAN, Locale.ENGLISH, Settings.UnitType.US);
        Localization localization = new SystemSettingsImpl(new Provider<Localization>() {
            @Override
            public Localization get() {
                return new LocalizationImpl(settings);
            }
        }).getLocalization();
        assertEquals(Locale.GERMAN, localization.getLocale());
        assertEquals(Locale.ENGLISH, localization.getLocaleForProgrammingLanguage());
        // The US unit type is reported as IMPERIAL, while METRIC stays METRIC.
        assertEquals(UnitType.IMPERIAL, localization.getUnitType());
        assertEquals(UnitType.METRIC, new LocalizationImpl(new Settings(Locale.ENGLISH, Locale.ENGLISH, Settings.UnitType.METRIC)).getUnitType());
    }
}
