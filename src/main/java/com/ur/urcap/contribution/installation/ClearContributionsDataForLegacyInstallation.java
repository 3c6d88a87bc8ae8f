/*
 * Runs before an installation is loaded and may call clearData on the contributions provider. The
 * decision depends on the save and creation versions in the incoming installation's version
 * metadata.
 */
package com.ur.urcap.contribution.installation;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.VersionMetaData;
import com.ur.polyscope.installation.domain.PreSetInstallation;
import com.ur.polyscope.version.Version;
import com.ur.view.polyscope.module.installation.InstallationContributionsProvider;

import javax.inject.Inject;

public class ClearContributionsDataForLegacyInstallation implements PreSetInstallation {
    private final InstallationContributionsProvider contributionsProvider;

    @Inject
    public ClearContributionsDataForLegacyInstallation(InstallationContributionsProvider installationContributionsProvider) {
        this.contributionsProvider = installationContributionsProvider;
    }

    public void preLoad(Installation oldInstallation, Installation newInstallation) {

        Version lastSavedInVersion = newInstallation.getMetaData(VersionMetaData.class).getLastSavedInVersion();

        // Anything last saved in 3.2 or later is left alone.
        if (Version.isLessThan(Version.POLYSCOPE_VERSION_3_2, lastSavedInVersion) || lastSavedInVersion.equals(Version.POLYSCOPE_VERSION_3_2)) {
            return;
        }

        // Reached only for installations last saved before 3.2; e.g. one created in 3.0 and saved
        // in 3.1 is cleared, while one created and saved in 3.1 is kept.
        Version createdInVersion = newInstallation.getMetaData(VersionMetaData.class).getCreatedInVersion();
        // Data is cleared only when created before 3.1.
        if (Version.isLessThan(createdInVersion, Version.POLYSCOPE_VERSION_3_1) ) {
                contributionsProvider.clearData();
        }
    }
}
